package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

/**
 * Binds every annotated view of AutoInfoActivity. Each one is looked up with findRequiredView, so
 * a layout missing any of these ids fails at bind time.
 */
public class AutoInfoActivity$$ViewBinder<T extends AutoInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.address, "field 'address' and method 'onViewClicked'");
    target.address = finder.castView(view, R.id.address, "field 'address'");
    // DebouncingOnClickListener drops a second click that arrives within the same frame. This
    // keeps double taps from opening two pickers or sending two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.address_d, "field 'addressD'");
    target.addressD = finder.castView(view, R.id.address_d, "field 'addressD'");
    view = finder.findRequiredView(source, R.id.relationship_one, "field 'relationshipOne' and method 'onViewClicked'");
    target.relationshipOne = finder.castView(view, R.id.relationship_one, "field 'relationshipOne'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name1, "field 'name1'");
    target.name1 = finder.castView(view, R.id.name1, "field 'name1'");
    view = finder.findRequiredView(source, R.id.show_name1, "field 'showName1'");
    target.showName1 = finder.castView(view, R.id.show_name1, "field 'showName1'");
    view = finder.findRequiredView(source, R.id.system_phone, "field 'systemPhone' and method 'onViewClicked'");
    target.systemPhone = finder.castView(view, R.id.system_phone, "field 'systemPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.contacts_one, "field 'contactsOne'");
    target.contactsOne = finder.castView(view, R.id.contacts_one, "field 'contactsOne'");
    view = finder.findRequiredView(source, R.id.phone1, "field 'phone1'");
    target.phone1 = finder.castView(view, R.id.phone1, "field 'phone1'");
    view = finder.findRequiredView(source, R.id.show_phone1, "field 'showPhone1'");
    target.showPhone1 = finder.castView(view, R.id.show_phone1, "field 'showPhone1'");
    view = finder.findRequiredView(source, R.id.relationship_two, "field 'relationshipTwo' and method 'onViewClicked'");
    target.relationshipTwo = finder.castView(view, R.id.relationship_two, "field 'relationshipTwo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.name2, "field 'name2'");
    target.name2 = finder.castView(view, R.id.name2, "field 'name2'");
    view = finder.findRequiredView(source, R.id.show_name2, "field 'showName2'");
    target.showName2 = finder.castView(view, R.id.show_name2, "field 'showName2'");
    view = finder.findRequiredView(source, R.id.system_phone2, "field 'systemPhone2' and method 'onViewClicked'");
    target.systemPhone2 = finder.castView(view, R.id.system_phone2, "field 'systemPhone2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.phone2, "field 'phone2'");
    target.phone2 = finder.castView(view, R.id.phone2, "field 'phone2'");
    view = finder.findRequiredView(source, R.id.show_phone2, "field 'showPhone2'");
    target.showPhone2 = finder.castView(view, R.id.show_phone2, "field 'showPhone2'");
    view = finder.findRequiredView(source, R.id.loan_next, "field 'loanNext' and method 'onViewClicked'");
    target.loanNext = finder.castView(view, R.id.loan_next, "field 'loanNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.show_address, "field 'showAddress'");
    target.showAddress = finder.castView(view, R.id.show_address, "field 'showAddress'");
  }

  /**
   * Clears every bound view reference. After unbind, any callback that touches these fields, such
   * as a late network reply, will meet null.
   */
  @Override public void unbind(T target) {
    target.TitleLeft = null;
    target.TitleEt = null;
    target.address = null;
    target.addressD = null;
    target.relationshipOne = null;
    target.name1 = null;
    target.showName1 = null;
    target.systemPhone = null;
    target.contactsOne = null;
    target.phone1 = null;
    target.showPhone1 = null;
    target.relationshipTwo = null;
    target.name2 = null;
    target.showName2 = null;
    target.systemPhone2 = null;
    target.phone2 = null;
    target.showPhone2 = null;
    target.loanNext = null;
    target.showAddress = null;
  }
}
