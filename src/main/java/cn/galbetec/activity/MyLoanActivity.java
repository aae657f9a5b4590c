/*
 * Collects two emergency contacts (name, relationship, phone) and submits them to the server
 * before moving on to LoanNextActivity. Taps arrive in onViewClicked. The relationship fields
 * record which contact is being edited and open a popup whose buttons write their label into that
 * contact. The submit button disables itself and calls uploadData, which reads the inputs, runs
 * the checks in a fixed order and stops at the first failure; otherwise it sends an
 * EmergencyContactParam through NetReq. Every exit from uploadData and both network outcomes
 * re-enable the submit button, so it stays disabled only while a submission is being checked or is
 * in flight.
 */
package cn.galbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.data.param.BaseParam;
import cn.galbetec.data.param.EmergencyContactParam;
import cn.galbetec.data.param.PhoneParam;
import cn.galbetec.data.vo.BaseVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.services.https.commons.Response;
import cn.galbetec.utils.IdCardValidate;
import cn.galbetec.utils.PatternMatch;

import java.util.ArrayList;

public class MyLoanActivity extends BaseActivity {

    @Bind(R.id._title_left)
    ImageView TitleLeft;
    @Bind(R.id.contacts_one)
    EditText contactsOne;
    @Bind(R.id.relationship_one)
    TextView relationshipOne;
    @Bind(R.id.textView2)
    TextView textView2;
    @Bind(R.id.phone_one)
    EditText phoneOne;
    @Bind(R.id.contacts_two)
    EditText contactsTwo;
    @Bind(R.id.relationship_two)
    TextView relationshipTwo;
    @Bind(R.id.phone_two)
    EditText phoneTwo;
    @Bind(R.id.loan_next)
    Button loanNext;
    @Bind(R.id._title_et)
    TextView TitleEt;
    /**
     * Snapshots of the edit text contents, refreshed at the start of each uploadData call.
     */
    private String oneName;
    /**
     * Only a popup choice sets the relations, so oneRelation and twoRelation stay null until the
     * user has picked one for that contact; uploadData tests for null before comparing with the
     * empty string.
     */
    private String oneRelation;
    private String onePhone;
    private String twoName;
    private String twoRelation;
    private String twoPhone;
    /**
     * 1 targets the first contact and 2 the second; while it is still the initial 0, popup buttons
     * write nothing.
     */
    private int relationship;//当前点击的分类

    /**
     * Passed by reference into EmergencyContactParam.persons; uploadData empties and refills it
     * only after all checks have passed.
     */
    private ArrayList<PhoneParam> persons = new ArrayList<>();
    /**
     * Registered number of the logged-in user, re-read from the BaseService session body on every
     * uploadData call and compared against both contact phones.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myloan);
        // Binding must come after setContentView, because the generated binder looks each
        // annotated view up in the inflated layout.
        ButterKnife.bind(this);

        Window window = getWindow();
        FlymeSetStatusBarLightMode(window, true);
        MIUISetStatusBarLightMode(window, true);

        TitleEt.setText("紧急联系人");
    }

    /**
     * 触摸其他地方，隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs for every touch in the window before it is delivered, including touches on the
        // inputs themselves; each call hands that view's window token to the input method manager.
        hideKeyboard(this,contactsOne);
        hideKeyboard(this,relationshipOne);
        hideKeyboard(this,phoneOne);

        hideKeyboard(this,contactsTwo);
        hideKeyboard(this,relationshipTwo);
        hideKeyboard(this,phoneTwo);
        // Handing the event on to super keeps normal touch handling, so the tap still reaches the
        // views after the keyboard request.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 将数据提交给服务器
     */
    private void uploadData() {
        phone=BaseService.getInstance().body.phoneNo;

        // Texts are taken as typed, without trimming, so a name made only of spaces is not empty
        // and goes on to the name check.
        oneName = contactsOne.getText().toString();
        onePhone = phoneOne.getText().toString();

        twoName = contactsTwo.getText().toString();
        twoPhone = phoneTwo.getText().toString();

        //验证手机号是否输入错误
        boolean patternMobile1 =PatternMatch.getNewInStance().matchMobile(onePhone);
        // Both format results are computed up front, even for empty input, but are consulted only
        // after the emptiness checks for both contacts have passed.
        boolean patternMobile2 =PatternMatch.getNewInStance().matchMobile(twoPhone);


        //验证姓名 正确输入都是汉字
        boolean b1 = IdCardValidate.isName(oneName);
        boolean b2 = IdCardValidate.isName(twoName);

        // Order of checks: contact one's name presence, name validity, relationship and phone
        // presence, then the same four for contact two, then both phone formats, then conflicts.
        // Each failure focuses the field or shows a toast, re-enables the button that
        // onViewClicked disabled, and returns.
        if (oneName.equals("")) {
            contactsOne.requestFocus();
            contactsOne.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
            return;
        }
        if (!b1) {
            contactsOne.requestFocus();
            contactsOne.setError("请输入正确中文名字");
            loanNext.setEnabled(true);
            return;
        }
        // The null test must come first, since calling equals on a relation that was never chosen
        // would fail.
        if (oneRelation == null || oneRelation.equals("")) {
            relationshipOne.requestFocus();
            relationshipOne.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
            return;
        }
        if (onePhone.equals("")) {
            phoneOne.requestFocus();
            phoneOne.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
            return;
        }

        if (twoName.equals("")) {
            contactsTwo.requestFocus();
            contactsTwo.setError(getString(R.string.input_name));
            loanNext.setEnabled(true);
            return;
        }
        if (!b2) {
            contactsTwo.requestFocus();
            contactsTwo.setError("请输入正确中文名字");
            loanNext.setEnabled(true);
            return;
        }
        if (twoRelation == null || twoRelation.equals("")) {
            relationshipTwo.requestFocus();
            relationshipTwo.setError(getString(R.string.input_relation));
            loanNext.setEnabled(true);
            return;
        }
        if (twoPhone.equals("")) {
            phoneTwo.requestFocus();
            phoneTwo.setError(getString(R.string.input_phone));
            loanNext.setEnabled(true);
            return;
        }

        // Because format checks follow all presence checks, an empty second name is reported
        // before a malformed first phone, even though contact one's fields come first on screen.
        if (!patternMobile1) {
            phoneOne.requestFocus();
            phoneOne.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
            return;
        }

        if (!patternMobile2) {
            phoneTwo.requestFocus();
            phoneTwo.setError("您输入的手机号有误，请认真输入");
            loanNext.setEnabled(true);
            return;
        }

        // Names are compared exactly: two identical strings conflict, while names that differ by
        // one character or by a trailing space pass.
        if (oneName.equals(twoName)) {
            Toast.makeText(this, "紧急联系人姓名冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
            return;
        }
        // Each contact phone is compared with the registered number before the two contacts are
        // compared with each other. If phoneOne holds the registered number, this toast shows and
        // nothing is sent, whatever phoneTwo holds.
        if (phone.equals(onePhone)) {
            Toast.makeText(this, "联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
            return;
        }
        if (phone.equals(twoPhone)) {
            Toast.makeText(this, "联系人电话不能与注册手机号相同，请重新输入", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
            return;
        }
        if (onePhone.equals(twoPhone)) {
            Toast.makeText(this, "紧急联系人电话冲突，请认真检查", Toast.LENGTH_SHORT).show();
            loanNext.setEnabled(true);
            return;
        }

        // Reached only when every check has passed; relation carries the label of the popup button
        // that was tapped.
        PhoneParam onePerson = new PhoneParam();
        onePerson.name = oneName;
        onePerson.phoneNo = onePhone;
        onePerson.relation = oneRelation;

        // 每次提交只包含当前的两个联系人
        persons.clear();
        persons.add(onePerson);

        PhoneParam twoPerson = new PhoneParam();
        twoPerson.name = twoName;
        twoPerson.phoneNo = twoPhone;
        twoPerson.relation = twoRelation;


        persons.add(twoPerson);

        final EmergencyContactParam emergencyContactParam = new EmergencyContactParam();
        // custId comes from the same session body as the registered phone; data is set to a fresh
        // BaseVo.
        emergencyContactParam.custId = BaseService.getInstance().body.custId;
        emergencyContactParam.persons = persons;
        emergencyContactParam.data = new BaseVo();

        emergencyContactParam.toString();

        new NetReq(this).req(emergencyContactParam, new NetReq.NetCall<BaseParam>() {
            @Override
            public void back(BaseParam param) {
                // On success the next screen starts and the button is re-enabled, so it works
                // again when the user comes back to this screen.
                final Intent intent = new Intent(MyLoanActivity.this, LoanNextActivity.class);
                MyLoanActivity.this.startActivity(intent);
                loanNext.setEnabled(true);
            }

            @Override
            public void error(Response response) {
                // The default NetCall error handling runs first, then the button is re-enabled so
                // the user can retry.
                super.error(response);
                loanNext.setEnabled(true);
            }
        });
    }

    /***
     * 解决点击其他区域 软键盘隐藏
     * 键盘去除
     */
    public void hideKeyboard(Context context, View view) {
        // HIDE_NOT_ALWAYS asks the input method to hide the keyboard only if the user did not
        // explicitly bring it up.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * The generated binder's listeners forward the clicks here, and the view id picks the action.
     */
    @OnClick({R.id._title_left, R.id.relationship_one, R.id.relationship_two, R.id.loan_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id._title_left:
                onBackPressed();
                break;
            // relationship is stored before the popup opens, because the popup buttons read it
            // only when one is tapped and use it to pick which contact receives the label.
            case R.id.relationship_one:
                // 显示关系弹出框
                relationship = 1;
                showPopupWindow();

                break;
            case R.id.relationship_two:
                // 显示关系弹出框
                relationship = 2;
                showPopupWindow();
                break;
            case R.id.loan_next:
                // Disabled before validation to block repeated submissions; uploadData and its
                // callbacks turn it back on along every path.
                loanNext.setEnabled(false);
                uploadData();
                break;
        }
    }

    /**
     * 选择关系弹出框
     */
    public void showPopupWindow() {
        // Each call inflates a new popup layout with new listeners, so nothing from an earlier
        // popup is reused.
        View contentView = View.inflate(this, R.layout.relationship_pop, null);
        final Button relationshipParent = (Button) contentView.findViewById(R.id.relationship_parent);
        final Button relationshipChildren = (Button) contentView.findViewById(R.id.relationship_children);

        final Button relationshipRelatives = (Button) contentView.findViewById(R.id.relationship_relatives);
        final Button relationshipLovers = (Button) contentView.findViewById(R.id.relationship_lovers);

        final Button relationshipClassmate = (Button) contentView.findViewById(R.id.relationship_classmate);
        final Button relationshipFriend = (Button) contentView.findViewById(R.id.relationship_friend);
        final Button relationshipOther = (Button) contentView.findViewById(R.id.relationship_other);

        // The PopupWindow returned by the inherited popUpWin is captured so that every listener
        // below can dismiss it after a choice.
        final PopupWindow pop = popUpWin(contentView, Gravity.CENTER);

        // All seven listeners follow one pattern. Each reads its own button's label and writes it
        // to relationshipOne and oneRelation when relationship is 1, or to relationshipTwo and
        // twoRelation when it is 2. It then dismisses the popup, which also closes when
        // relationship holds any other value.
        relationshipParent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String parent = relationshipParent.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(parent);
                    oneRelation = parent;
                } else if (relationship == 2) {
                    relationshipTwo.setText(parent);
                    twoRelation = parent;
                }

                pop.dismiss();
            }
        });

        relationshipChildren.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String children = relationshipChildren.getText().toString();
               if (relationship == 1) {
                    relationshipOne.setText(children);
                    oneRelation = children;
                } else if (relationship == 2) {
                    relationshipTwo.setText(children);
                    twoRelation = children;
                }

                pop.dismiss();
            }
        });
        relationshipRelatives.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String relatives = relationshipRelatives.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(relatives);
                    oneRelation = relatives;
                } else if (relationship == 2) {
                    relationshipTwo.setText(relatives);
                    twoRelation = relatives;
                }

                pop.dismiss();
            }
        });
        relationshipLovers.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String lovers = relationshipLovers.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(lovers);
                    oneRelation = lovers;
                } else if (relationship == 2) {
                    relationshipTwo.setText(lovers);
                    twoRelation = lovers;
                }

                pop.dismiss();
            }
        });
        relationshipClassmate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String classmate = relationshipClassmate.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(classmate);
                    oneRelation = classmate;
                } else if (relationship == 2) {
                    relationshipTwo.setText(classmate);
                    twoRelation = classmate;
                }

                pop.dismiss();
            }
        });
        relationshipFriend.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String friend = relationshipFriend.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(friend);
                    oneRelation = friend;
                } else if (relationship == 2) {
                    relationshipTwo.setText(friend);
                    twoRelation = friend;
                }

                pop.dismiss();
            }
        });
        // As with the other buttons, the stored relation is whatever label the layout gives this
        // button.
        relationshipOther.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final String other = relationshipOther.getText().toString();
                if (relationship == 1) {
                    relationshipOne.setText(other);
                    oneRelation = other;
                } else if (relationship == 2) {
                    relationshipTwo.setText(other);
                    twoRelation = other;
                }

                pop.dismiss();
            }
        });

    }
}
