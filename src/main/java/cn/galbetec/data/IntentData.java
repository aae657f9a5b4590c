/*
 * Wraps a result code and message. toIntent serializes the whole object to JSON with fastjson and
 * puts it in a new Intent's extras under the key "result".
 */
package cn.galbetec.data;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;

public class IntentData {
    public int code;
    public String message;

    public IntentData(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public Intent toIntent(){
        Intent i = new Intent();
        Bundle b = new Bundle();
        b.putString("result", JSON.toJSONString(this));
        i.putExtras(b);
        return i;
    }
}
