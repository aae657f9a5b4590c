/*
 * Wires GuideActivity's four annotated fields to its layout and routes clicks on tvStartHuajinbao
 * to onViewClicked through a DebouncingOnClickListener. Each lookup fails at bind time if the id
 * is missing or the view has the wrong type. unbind nulls the same four fields.
 */
package cn.galbetec.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.galbetec.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        target.vpGuide = finder.castView(finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'"), R.id.vp_guide, "field 'vpGuide'");
        view = finder.findRequiredView(source, R.id.tv_start_huajinbao, "field 'tvStartHuajinbao' and method 'onViewClicked'");
        target.tvStartHuajinbao = finder.castView(view, R.id.tv_start_huajinbao, "field 'tvStartHuajinbao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                // onViewClicked takes no arguments, so the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
        target.llContainer = finder.castView(finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'"), R.id.ll_container, "field 'llContainer'");
        target.ivPoint = finder.castView(finder.findRequiredView(source, R.id.iv_point, "field 'ivPoint'"), R.id.iv_point, "field 'ivPoint'");
    }

    /**
     * Only the field references are cleared; the click listener stays on tvStartHuajinbao.
     */
    @Override public void unbind(T target) {
        target.vpGuide = null;
        target.tvStartHuajinbao = null;
        target.llContainer = null;
        target.ivPoint = null;
    }
}
