/*
 * Connects the views of the loan amount screen to the fields of a LoanNextActivity, and later
 * detaches them. bind looks up each view by its layout id in source, casts it to the field's type
 * and stores it on the target. Three of these views also get a click listener that forwards to
 * onViewClicked: the back icon, the fee detail icon and the next button. unbind clears the same
 * fields, so it only makes sense after bind, and it leaves the activity holding no views.
 */
package cn.galbetec.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;
import cn.galbetec.view.SliderRuler;
import cn.galbetec.view.rangebar.RangeSeekBar;

/**
 * The type bound lets this code assign the activity's package-private fields directly, which is
 * why those fields cannot be private.
 */
public class LoanNextActivity$$ViewBinder<T extends LoanNextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, quoting this description, when the id is not in the layout, so
    // renaming an id or a field means changing the layout, the activity and these strings
    // together.
    view = finder.findRequiredView(source, R.id._title_left, "field 'TitleLeft' and method 'onViewClicked'");
    target.TitleLeft = finder.castView(view, R.id._title_left, "field 'TitleLeft'");
    // A DebouncingOnClickListener ignores further clicks until a task it posts re-enables it, so a
    // quick double tap on the back icon reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id._title_et, "field 'TitleEt'");
    target.TitleEt = finder.castView(view, R.id._title_et, "field 'TitleEt'");
    view = finder.findRequiredView(source, R.id.textView, "field 'textView'");
    target.textView = finder.castView(view, R.id.textView, "field 'textView'");
    view = finder.findRequiredView(source, R.id.loanamount, "field 'loanamount'");
    target.loanamount = finder.castView(view, R.id.loanamount, "field 'loanamount'");
    view = finder.findRequiredView(source, R.id.rangebar_money, "field 'rangebarMoney'");
    target.rangebarMoney = finder.castView(view, R.id.rangebar_money, "field 'rangebarMoney'");
    view = finder.findRequiredView(source, R.id.weight_ruler, "field 'weightRuler'");
    target.weightRuler = finder.castView(view, R.id.weight_ruler, "field 'weightRuler'");
    view = finder.findRequiredView(source, R.id.interest_tv, "field 'interestTv'");
    target.interestTv = finder.castView(view, R.id.interest_tv, "field 'interestTv'");
    view = finder.findRequiredView(source, R.id.interest_txt, "field 'interestTxt'");
    target.interestTxt = finder.castView(view, R.id.interest_txt, "field 'interestTxt'");
    view = finder.findRequiredView(source, R.id.magfee_tv, "field 'magfeeTv'");
    target.magfeeTv = finder.castView(view, R.id.magfee_tv, "field 'magfeeTv'");
    // The fee detail icon shares the single onViewClicked handler, which tells the three clickable
    // views apart by their id.
    view = finder.findRequiredView(source, R.id.magfee_btn, "field 'magfeeBtn' and method 'onViewClicked'");
    target.magfeeBtn = finder.castView(view, R.id.magfee_btn, "field 'magfeeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.magfee_txt, "field 'magfeeTxt'");
    target.magfeeTxt = finder.castView(view, R.id.magfee_txt, "field 'magfeeTxt'");
    view = finder.findRequiredView(source, R.id.mannage_detial, "field 'mannageDetial'");
    target.mannageDetial = finder.castView(view, R.id.mannage_detial, "field 'mannageDetial'");
    view = finder.findRequiredView(source, R.id.arrival_money, "field 'arrivalMoney'");
    target.arrivalMoney = finder.castView(view, R.id.arrival_money, "field 'arrivalMoney'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'");
    // The next button; its branch in onViewClicked starts the contract screen with the chosen
    // amount.
    view = finder.findRequiredView(source, R.id.loannext, "field 'loannext' and method 'onViewClicked'");
    target.loannext = finder.castView(view, R.id.loannext, "field 'loannext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind are not removed by this
    // method.
    target.TitleLeft = null;
    target.TitleEt = null;
    target.textView = null;
    target.loanamount = null;
    target.rangebarMoney = null;
    target.weightRuler = null;
    target.interestTv = null;
    target.interestTxt = null;
    target.magfeeTv = null;
    target.magfeeBtn = null;
    target.magfeeTxt = null;
    target.mannageDetial = null;
    target.arrivalMoney = null;
    target.bankCard = null;
    target.loannext = null;
  }
}
