/*
 * Gives data classes a reflective view of their own fields. getFieldsName collects the field names
 * of the class and its direct superclass and sorts them, and invokeMethod reads each one through a
 * public getX getter. toString joins the non-empty values as a=b&c=d in name order. toMap puts the
 * same values in a map but drops sign and sign_type. A field with no public getter reads as an
 * empty string and is left out of both.
 */
package cn.galbetec.data.vo;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class Base implements Serializable {

    /**
     * 简单拼接参数
     *
     * @return string a=b&c=d
     */
    @Override
    public String toString() {
        // Names arrive sorted, so pairs appear alphabetically rather than in declaration order,
        // e.g. acct_name before card_no.
        String[] strs = getFieldsName();
        StringBuilder builder = new StringBuilder();
        for (String str : strs) {
            Object obj = invokeMethod(this, str);
            // Null values and values whose text is empty are skipped, so a key never appears with
            // nothing after the = sign.
            if (obj != null && !"".equals(obj.toString())) {
                builder.append(str + "=" + obj + "&");
            }
        }
        // Removes the trailing & left by the loop. With no values the builder is empty and the
        // result is an empty string.
        if (builder.length() > 0 && builder.lastIndexOf("&") == builder.length() - 1) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 封装成Map
     *
     * @return Map
     */
    public Map toMap() {
        String[] strs = getFieldsName();
        Map<String, Object> map = new HashMap<>();
        for (String str : strs) {
            // sign and sign_type are skipped only here; toString still includes them.
            if ("sign_type".equals(str) || "sign".equals(str)) {
                continue;
            }
            Object obj = invokeMethod(this, str);
            // obj.equals("") matches only an empty String, whereas toString also drops any object
            // whose toString is empty.
            if (obj == null || obj.equals("")) {
                continue;
            }
            map.put(str, obj);
        }
        return map;
    }

    /**
     * Reads only the runtime class and its direct superclass, so fields declared higher up the
     * hierarchy are never listed. getDeclaredFields also returns private and static fields, but a
     * value is produced only when a public getter exists.
     */
    private String[] getFieldsName() {
        Field[] selffields = this.getClass().getSuperclass().getDeclaredFields();
        Field[] fields = this.getClass().getDeclaredFields();
        // Sized exactly for both arrays, with superclass names filled first; the sort below makes
        // that order irrelevant.
        String[] strs = new String[selffields.length + fields.length];
        for (int i = 0; i < selffields.length; i++) {
            strs[i] = selffields[i].getName();
        }

        for (int i = 0; i < fields.length; i++) {
            strs[selffields.length + i] = fields[i].getName();
        }
        // String sort is case-sensitive, so any name starting with an uppercase letter comes
        // before all lowercase names.
        Arrays.sort(strs);
        return strs;
    }

    /** 执行某个Field的getField方法
     * @param clazz 类
     * @param fieldName 类的属性名称
     * @return 属性的值
     */
    private Object invokeMethod(Object clazz, String fieldName) {
        // getMethod finds public methods only, including inherited ones.
        Class ownerClass = clazz.getClass();
        // Getter name is built by capitalising the first letter, so card_no looks up getCard_no; the
        // root locale keeps "i" an "I" whatever the device's language (Turkish gives a dotted İ).
        fieldName = fieldName.substring(0, 1).toUpperCase(Locale.ROOT) + fieldName.substring(1); // 将属性的首字符大写，方便构造get，set方法
        Method method = null;
        // A SecurityException is swallowed and leaves method null, so the invoke below throws
        // NullPointerException, which the second catch turns into "".
        try {
            method = ownerClass.getMethod("get" + fieldName); // 获取当前对象fieldName的get方法
        } catch (SecurityException e) {
        } catch (NoSuchMethodException e) { // 如果没有fieldName该属性的get方法，返回""
            return "";
        }
        Object object = null;
        // Any failure inside the getter, wrapped as InvocationTargetException, also yields "", so
        // the field is skipped by both callers.
        try {
            object = method.invoke(clazz); // 调用对象fieldName属性的get方法
        } catch (Exception e) {
            return "";
        }
        return object; // 返回fieldName的值
    }


}
