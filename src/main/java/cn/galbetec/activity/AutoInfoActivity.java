package cn.galbetec.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.CheckPermissionsActivity;
import cn.galbetec.R;
import cn.galbetec.bean.GetJsonDataUtil;
import cn.galbetec.bean.JsonBean;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.EmergencyContactParam;
import cn.galbetec.data.param.PhoneParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.framework.App;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.utils.NumberUtils;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * Form screen for the address plus two emergency contacts. Every field must pass the checks in
 * onViewClicked before the request is sent.
 */
public class AutoInfoActivity extends CheckPermissionsActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id._title_et)
    TextView TitleEt;
    @Bind(R.id.address)
    RelativeLayout address;
    @Bind(R.id.address_d)
    EditText addressD;
    @Bind(R.id.relationship_one)
    TextView relationshipOne;
    @Bind(R.id.name1)
    TextView name1;
    @Bind(R.id.show_name1)
    TextView showName1;
    @Bind(R.id.system_phone)
    TextView systemPhone;
    @Bind(R.id.contacts_one)
    EditText contactsOne;
    @Bind(R.id.relationship_two)
    TextView relationshipTwo;
    @Bind(R.id.name2)
    TextView name2;
    @Bind(R.id.show_name2)
    TextView showName2;
    @Bind(R.id.system_phone2)
    TextView systemPhone2;
    @Bind(R.id.phone1)
    TextView phone1;
    @Bind(R.id.show_phone1)
    TextView showPhone1;
    @Bind(R.id.phone2)
    TextView phone2;
    @Bind(R.id.show_phone2)
    TextView showPhone2;
    @Bind(R.id.loan_next)
    Button loanNext;
    @Bind(R.id.show_address)
    TextView showAddress;
    /**
     * Shows which relationship label the shared popup writes to. 1 means the first contact and 2
     * the second. Any other value makes the popup buttons only dismiss.
     */
    private int relationship;
    private String oneRelation;
    private String twoRelation;

    //三级联动
    private ArrayList<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Stays null until the first MSG_LOAD_DATA arrives, so the province data is parsed at most
     * once per activity instance.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 1;
    private static final int MSG_LOAD_SUCCESS = 2;
    private static final int MSG_LOAD_FAILED = 3;
    /**
     * Set only on the main thread after the province lists are fully built. The address click
     * checks it so the picker never reads half-filled lists.
     */
    private boolean isLoaded = false;
    private String addressHeader = null;
    private String addressDetail = null;
    private static final int PERMISSON_REQUESTCODE = 0;
    /**
     * One request object is shared by the picker callback and the submit step. The province, city
     * and county fields keep whatever the last picker selection set.
     */
    EmergencyContactParam param = new EmergencyContactParam();

    /**
     * This Handler is created on the main thread, so both messages are handled there.
     * MSG_LOAD_FAILED has no case, so a parse failure leaves isLoaded false and the address picker
     * never opens.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_info);
        ButterKnife.bind(this);
        TitleEt.setText("基本信息认证");
        // Starts the background parse as soon as the layout is bound. Until it succeeds, a tap on
        // the address row does nothing.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);


    }

    /**
     * 显示三级菜单
     */
    private void showPickerView() {// 弹出选择器
        // The three indices select from parallel lists. options2Items.get(p) lines up with
        // province p, and options3Items.get(p).get(c) lines up with city c of that province.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String tx = options1Items.get(options1).getPickerViewText()
                        + options2Items.get(options1).get(options2)
                        + options3Items.get(options1).get(options2).get(options3);
                // Each part is followed by an underscore, the last one too. For example, the parts
                // A, B and C give "A_B_C_".
                addressHeader = options1Items.get(options1).getPickerViewText() + "_"
                        + options2Items.get(options1).get(options2) + "_"
                        + options3Items.get(options1).get(options2).get(options3) + "_";

                showAddress.setText(tx);
                param.rProvice = options1Items.get(options1).getPickerViewText();
                param.rCity = options2Items.get(options1).get(options2);
                param.rCounty = options3Items.get(options1).get(options2).get(options3);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread. It fills options2Items and options3Items in province order, so
     * their indices match options1Items.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        // On a parse error this can be a partial or empty list. The success message is still sent
        // at the end either way.
        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> cityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> province_AreaList = new ArrayList<>();//该省的所有地区列表（第三级）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                cityList.add(CityName);//添加城市
                ArrayList<String> city_AreaList = new ArrayList<>();//该城市的所有地区列表

                //如果无地区数据，建议添加空字符串，防止数据为null 导致三个选项长度不匹配造成崩溃
                if (jsonBean.get(i).getCityList().get(c).getArea() == null
                        || jsonBean.get(i).getCityList().get(c).getArea().size() == 0) {
                    // Gives a city with no areas one empty entry, so the third picker column is
                    // never empty for any city. Its label then ends in the empty string.
                    city_AreaList.add("");
                }else {

                    city_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                }
                province_AreaList.add(city_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(cityList);

            /**
             * 添加地区数据
             */
            options3Items.add(province_AreaList);
        }

        // Sent only after all three lists are complete. Posting through the Handler moves the
        // isLoaded update back onto the main thread.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);
    }

    /**
     * Parses each array element on its own with Gson. An exception stops the loop, and the entries
     * already parsed are still returned.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                // optJSONObject gives null for an element that is not an object. The toString call
                // then throws, and the catch block below handles it.
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    /**
     * 弹出框显示所有关系
     */
    public void showPopupWindow() {
        View conentView = View.inflate(this, R.layout.relationship_pop, null);
        final Button parent = (Button) conentView.findViewById(R.id.relationship_parent);
        final Button children = (Button) conentView.findViewById(R.id.relationship_children);
        final Button relatives = (Button) conentView.findViewById(R.id.relationship_relatives);
        final Button lovers = (Button) conentView.findViewById(R.id.relationship_lovers);
        final Button classmate = (Button) conentView.findViewById(R.id.relationship_classmate);
        final Button friend = (Button) conentView.findViewById(R.id.relationship_friend);
        final Button other = (Button) conentView.findViewById(R.id.relationship_other);
        // Each button below copies its own label into the slot chosen by relationship, then closes
        // the popup.
        final PopupWindow pop = popUpWin(conentView, Gravity.CENTER);

        parent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = parent.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }

                pop.dismiss();
            }
        });
        children.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = children.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }

                pop.dismiss();

            }
        });
        relatives.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = relatives.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }


                pop.dismiss();
            }
        });

        lovers.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = lovers.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }

                pop.dismiss();
            }
        });

        classmate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = classmate.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }

                pop.dismiss();
            }
        });

        friend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = friend.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }

                pop.dismiss();
            }
        });

        other.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String relation = other.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relation);
                    oneRelation = relation;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relation);
                    twoRelation = relation;
                }
                pop.dismiss();
            }
        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no RESULT_OK, so nothing here runs and both contacts keep their
        // previous values.
        if (resultCode == RESULT_OK) {
            ContentResolver contentResolver = getContentResolver();
            Uri contactData = data.getData();
            // Expects at least one row for the picked contact. moveToFirst's return value is not
            // checked.
            Cursor cursor = managedQuery(contactData, null, null, null, null);
            cursor.moveToFirst();
            String name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
            // The contact's _ID is used as CONTACT_ID in the phone query below.
            String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone._ID));
            Cursor phone = contentResolver.query(
                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    null,
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                    null,
                    null);
            // Goes through every number the contact has and keeps the first one that is 11
            // characters long after trimming. If none qualifies, the fields stay as they were.
            while (phone.moveToNext()) {
                String phoneNumber = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DATA1));

                phoneNumber = phoneNumber.trim();
                String trimTelNum = NumberUtils.getInstance().trimTelNum(phoneNumber);
                if (trimTelNum.length() == 11) {
                    if (requestCode == 0) {
                        showName1.setText(name);
                        showPhone1.setText(trimTelNum);
                    } else {
                        showName2.setText(name);
                        showPhone2.setText(trimTelNum);

                    }
                    // Stops at the first matching number, so a contact with several valid numbers
                    // always gives the first one the query returns.
                    return;
                }

            }
        }
    }

    @OnClick({R.id.address, R.id.relationship_one, R.id.system_phone, R.id.relationship_two, R.id.system_phone2, R.id.loan_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // 地址
            case R.id.address:
                // A tap before the province data finishes loading is ignored without any message.
                if (isLoaded) {
                    showPickerView();
                }
                break;
            //关系1，弹出窗口
            case R.id.relationship_one:
                relationship = 1;
                showPopupWindow();
                break;
            //关系2，弹出窗口
            case R.id.relationship_two:
                relationship = 2;
                showPopupWindow();
                break;
            //紧急联系人1，系统通信录
            case R.id.system_phone:
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent, 0);
                break;
            //紧急联系人2，系统通信录
            case R.id.system_phone2:
                Intent intent2 = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                startActivityForResult(intent2, 2);
                break;
            //下一页
            case R.id.loan_next:
                // "请选择地址" is the placeholder the picker replaces. If it is still there, no region
                // was chosen.
                if (showAddress.getText().toString().equals("请选择地址") || TextUtils.isEmpty(addressD.getText().toString().trim())) {
                    Toast.makeText(App.context, "请输入常用地址!", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(showName1.getText()) || TextUtils.isEmpty(showPhone1.getText())
                        || TextUtils.isEmpty(showName2.getText()) || TextUtils.isEmpty(showPhone2.getText())) {
                    Toast.makeText(App.context, "请输入常用联系人!", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The relationship check runs before the phone length and name checks. A contact
                // that fails several checks gets only the relationship message.
                if(!relationshipOne.getText().toString().equals("请选择与你的关系") &&
                        relationshipOne.getText().toString().length()!=0 && relationshipTwo.getText().toString().length()!=0 &&
                        !relationshipTwo.getText().toString().equals("请选择与你的关系")) {
                    if (showPhone1.getText().toString().length() == 11 && showPhone2.getText().toString().length() == 11) {
                        // Two contacts with the same display name are rejected, even when their
                        // numbers differ.
                        if (showName1.getText().toString().equals(showName2.getText().toString())) {
                            Toast.makeText(App.context, "紧急联系人姓名冲突，请认真检查!", Toast.LENGTH_SHORT).show();
                            return;
                        }
                    } else {
                        Toast.makeText(App.context, "请选择手机号码为11位的联系人!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }else {
                    Toast.makeText(App.context, "请选择与你的关系!", Toast.LENGTH_SHORT).show();
                    return;
                }
                    ArrayList<PhoneParam> lsitParmar = new ArrayList<>();
                    PhoneParam item = new PhoneParam();
                    item.name = showName1.getText().toString();
                    item.phoneNo = showPhone1.getText().toString();
                    item.relation = oneRelation;
                    lsitParmar.add(item);
                    PhoneParam item2 = new PhoneParam();
                    item2.name = showName2.getText().toString();
                    item2.phoneNo = showPhone2.getText().toString();
                    item2.relation = twoRelation;
                    lsitParmar.add(item2);
                    // Reads the customer id from the shared BaseService body. This needs an
                    // earlier step to have filled that body.
                    param.custId = BaseService.getInstance().body.custId;
                    param.persons = lsitParmar;
                    param.data = new BaseVo();
                    param.rAddr = addressD.getText().toString();
                    param.toString();

                    new NetReq(this).req(param, new NetReq.NetCall<BaseParam>() {
                        @Override
                        public void back(BaseParam baseParam) {
                            // The activity closes as soon as the request succeeds. Re-enabling the
                            // button after that has no visible effect on this screen.
                            finish();
                            loanNext.setEnabled(true);

                        }

                        @Override
                        public void error(Response result) {
                            super.error(result);
                            loanNext.setEnabled(true);

                        }
                    });
                break;

        }
    }

    /**
     * The runtime permission list for this screen. Reading the picked contact's phone rows needs
     * READ_CONTACTS.
     */
    protected String[] needPermissions = {
            Manifest.permission.READ_CONTACTS
    };

    private boolean isNeedCheck = true;
}
