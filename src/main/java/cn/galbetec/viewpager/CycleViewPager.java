package cn.galbetec.viewpager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.galbetec.data.vo.ImageVo;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图: 翻页显示给定的图片, 可循环, 可定时自动翻页, 底部圆点指示当前页.
 * For cycling the caller gives the views as [last, all..., first]; the two extra pages are jumped
 * over without animation.
 */
public class CycleViewPager extends Fragment {
    private ViewPager viewPager;
    private LinearLayout indicator;
    private List<ImageView> views = new ArrayList<>();
    private List<ImageVo.Image> infos = new ArrayList<>();
    private ImageCycleViewListener listener;
    private boolean isCycle = false;
    private boolean isWheel = false;
    private int time = 5000;
    private int currentPosition = 0;
    private Handler handler = new Handler(Looper.getMainLooper());

    public interface ImageCycleViewListener {
        void onImageClick(ImageVo.Image info, int position, View imageView);
    }

    private final Runnable wheel = new Runnable() {
        @Override
        public void run() {
            if (viewPager != null && isWheel && views.size() > 1) {
                viewPager.setCurrentItem((currentPosition + 1) % views.size(), true);
                handler.postDelayed(this, time);
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        viewPager = new ViewPager(inflater.getContext());
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(inflater.getContext());
        int pad = dp(8);
        indicator.setPadding(pad, pad, pad, pad);
        root.addView(indicator, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                showIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // 手动翻页时重新计时
                    handler.removeCallbacks(wheel);
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    jumpOverCopies();
                    startWheel();
                }
            }
        });
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!views.isEmpty()) {
            showData();
        }
    }

    @Override
    public void onDestroyView() {
        handler.removeCallbacks(wheel);
        viewPager = null;
        indicator = null;
        super.onDestroyView();
    }

    public boolean isCycle() {
        return isCycle;
    }

    /**
     * 是否循环, 在 setData 之前调用
     */
    public void setCycle(boolean cycle) {
        isCycle = cycle;
    }

    public void setData(List<ImageView> views, List<ImageVo.Image> infos, ImageCycleViewListener listener) {
        // copies: the caller clears its lists when it stops
        this.views = new ArrayList<>(views);
        this.infos = infos == null ? new ArrayList<ImageVo.Image>() : new ArrayList<>(infos);
        this.listener = listener;
        for (int i = 0; i < this.views.size(); i++) {
            final int index = realIndex(i);
            this.views.get(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CycleViewPager.this.listener != null && index < CycleViewPager.this.infos.size()) {
                        CycleViewPager.this.listener.onImageClick(CycleViewPager.this.infos.get(index), index, v);
                    }
                }
            });
        }
        if (viewPager != null) {
            showData();
        }
    }

    /**
     * 是否自动轮播
     */
    public void setWheel(boolean wheel) {
        isWheel = wheel;
        startWheel();
    }

    /**
     * 轮播间隔(毫秒)
     */
    public void setTime(int time) {
        this.time = time;
        startWheel();
    }

    /**
     * 圆点居中显示
     */
    public void setIndicatorCenter() {
        if (indicator != null) {
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            indicator.setLayoutParams(params);
        }
    }

    private boolean hasCopies() {
        return isCycle && views.size() > 2;
    }

    /**
     * 页的下标对应的图片下标
     */
    private int realIndex(int position) {
        if (!hasCopies()) {
            return position;
        }
        int count = views.size() - 2;
        return ((position - 1) % count + count) % count;
    }

    private void showData() {
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = views.get(position);
                if (view.getParent() != null) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        int dots = hasCopies() ? views.size() - 2 : views.size();
        for (int i = 0; i < dots && dots > 1; i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
            params.leftMargin = dp(3);
            params.rightMargin = dp(3);
            indicator.addView(dot, params);
        }
        currentPosition = hasCopies() ? 1 : 0;
        viewPager.setCurrentItem(currentPosition, false);
        showIndicator();
        startWheel();
    }

    private void showIndicator() {
        if (indicator == null) {
            return;
        }
        int selected = realIndex(currentPosition);
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(i == selected ? Color.WHITE : 0x80FFFFFF);
            indicator.getChildAt(i).setBackground(dot);
        }
    }

    /**
     * 停在首尾的复制页时, 无动画跳到对应的真实页
     */
    private void jumpOverCopies() {
        if (!hasCopies() || viewPager == null) {
            return;
        }
        if (currentPosition == 0) {
            viewPager.setCurrentItem(views.size() - 2, false);
        } else if (currentPosition == views.size() - 1) {
            viewPager.setCurrentItem(1, false);
        }
    }

    private void startWheel() {
        handler.removeCallbacks(wheel);
        if (isWheel && viewPager != null && views.size() > 1) {
            handler.postDelayed(wheel, time);
        }
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
