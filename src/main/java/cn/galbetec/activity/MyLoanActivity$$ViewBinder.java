/*
 * Connects MyLoanActivity's annotated fields and click handling to views in the inflated layout.
 * bind looks up each view by id, casts it to the field's type and assigns it. The four clickable
 * views also get a listener that forwards to onViewClicked, which dispatches on the view id.
 * unbind only clears the fields.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class MyLoanActivity$$ViewBinder<T extends cn.galbetec.activity.MyLoanActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // The description names both the field and the method, so a missing view produces a
        // message saying what needed it. The same view reference is then cast for the field and
        // given the click listener.
        view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
        target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
        // The debouncing listener ignores a click that follows another before it re-arms. For the
        // submit button this adds to the disabling done in onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.contactsOne = finder.castView(finder.findRequiredView(source, R.id.contacts_one, "field 'contactsOne'"), R.id.contacts_one, "field 'contactsOne'");

        view = finder.findRequiredView(source, R.id.relationship_one, "field 'relationshipOne' and method 'onViewClicked'");
        target.relationshipOne = finder.castView(view, R.id.relationship_one, "field 'relationshipOne'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        // textView2 and the input fields are bound for their fields only and receive no listener.
        target.textView2 = finder.castView(finder.findRequiredView(source, R.id.textView2, "field 'textView2'"), R.id.textView2, "field 'textView2'");

        target.phoneOne = finder.castView(finder.findRequiredView(source, R.id.phone_one, "field 'phoneOne'"), R.id.phone_one, "field 'phoneOne'");

        target.contactsTwo = finder.castView(finder.findRequiredView(source, R.id.contacts_two, "field 'contactsTwo'"), R.id.contacts_two, "field 'contactsTwo'");

        view = finder.findRequiredView(source, R.id.relationship_two, "field 'relationshipTwo' and method 'onViewClicked'");
        target.relationshipTwo = finder.castView(view, R.id.relationship_two, "field 'relationshipTwo'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.phoneTwo = finder.castView(finder.findRequiredView(source, R.id.phone_two, "field 'phoneTwo'"), R.id.phone_two, "field 'phoneTwo'");

        view = finder.findRequiredView(source, R.id.loan_next, "field 'loanNext' and method 'onViewClicked'");
        target.loanNext = finder.castView(view, R.id.loan_next, "field 'loanNext'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });


        target.TitleEt = finder.castView(finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'"), R.id._title_et, "field 'TitleEt'");
    }

    @Override
    public void unbind(T target) {
        // Setting the fields to null drops the activity's references to the views; the listeners
        // added in bind stay attached to the views.
        target.TitleLeft = null;
        target.contactsOne = null;
        target.relationshipOne = null;
        target.textView2 = null;
        target.phoneOne = null;
        target.contactsTwo = null;
        target.relationshipTwo = null;
        target.phoneTwo = null;
        target.loanNext = null;
        target.TitleEt = null;
    }
}
