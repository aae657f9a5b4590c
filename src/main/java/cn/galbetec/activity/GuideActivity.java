/*
 * Shows a first-use image pager with one page per entry in ImageIds, a row of dots, and a moving
 * dot that follows the scroll. onCreate records a flag in preferences, then initData builds one
 * ImageView and one dot per image, sets GuideAdapter and attaches a page listener. The dot spacing
 * mPointDis is measured once after layout, and onPageScrolled uses it to place ivPoint. On the
 * last page the dots are hidden and tvStartHuajinbao leads to MainActivity.
 */
package cn.galbetec.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;

import java.util.ArrayList;

//新手引导
public class GuideActivity extends BaseActivity {
    @Bind(R.id.vp_guide)
    ViewPager vpGuide;
    @Bind(R.id.tv_start_huajinbao)
    TextView tvStartHuajinbao;
    @Bind(R.id.ll_container)
    LinearLayout llContainer;
    @Bind(R.id.iv_point)
    ImageView ivPoint;
    /**
     * One view per page, created once and handed out by GuideAdapter; the list index equals the
     * page position.
     */
    private ArrayList<ImageView> imageViews;
    /**
     * Page count and order come from this array. getCount, the dot loop and the last-page test all
     * read its length.
     */
    private int[] ImageIds = new int[]{
            R.drawable.splash1, R.drawable.splash2, R.drawable.splash3, R.drawable.splash4
    };
    /**
     * Pixel distance between the left edges of two neighbouring dots. It stays 0 until the layout
     * listener sets it, so a scroll before then leaves ivPoint at leftMargin 0.
     */
    private int mPointDis;//小点点间距

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // Writes isShow = true as soon as the guide opens, so the flag is set even if the user
        // leaves without tapping start.
        SharedPreferences preferences = getSharedPreferences("isShow", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isShow", true);
        editor.apply();
        initData();
    }
    //初始化数据
    private void initData() {
        //准备数据(图片资源id)
        imageViews = new ArrayList<>();
        for (int i = 0; i < ImageIds.length; i++) {
            ImageView imageView = new ImageView(this);
            // Set as the background, so each image is stretched to the page's size.
            imageView.setBackgroundResource(ImageIds[i]);      //必须设置,否则不显示
            imageViews.add(imageView);

            //初始化小红点布局,有多少个窗口,添加多少个小白点
            ImageView point = new ImageView(this);
            point.setImageResource(R.drawable.shape_point_normal);        //设置图片

            //初始化布局参数,宽高包裹内容,父容器是谁,就是使用了谁的布局参数
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // Every dot after the first gets a 10 px left margin. This gap plus one dot width is
            // what mPointDis later measures.
            if (i > 0) {
                params.leftMargin = 10;
            }
            point.setLayoutParams(params);
            llContainer.addView(point);
        }
        //设置Viewpager的数据适配器
        vpGuide.setAdapter(new GuideAdapter());
        //监听页面的排版,通过获取两个小白点距离+当前页面的滑动进度来设置小红点的移动间距
        vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当页面滑动调用
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // The margin is mPointDis × (position + positionOffset), rounded by adding 0.5
                // before the cast. Example: with mPointDis 30, halfway from page 1 to page 2
                // (position 1, offset 0.5) gives 30×1.5+0.5 = 45.5, truncated to 45.
                int leftMargin = (int) (mPointDis * positionOffset + position * mPointDis + 0.5f);
                // The cast requires ivPoint's parent to be a RelativeLayout, otherwise it throws
                // ClassCastException.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivPoint.getLayoutParams();
                params.leftMargin=leftMargin;
                ivPoint.setLayoutParams(params);
            }
            //当页面选中时调用　
            @Override
            public void onPageSelected(int position) {
                // On the last page (index 3 for four images) the start button replaces the dots;
                // any other page restores them.
                if(position==ImageIds.length-1){
                    tvStartHuajinbao.setVisibility(View.VISIBLE);
                    llContainer.setVisibility(View.GONE);
                    ivPoint.setVisibility(View.GONE);
                }else{
                    llContainer.setVisibility(View.VISIBLE);
                    ivPoint.setVisibility(View.VISIBLE);
                    tvStartHuajinbao.setVisibility(View.GONE);
                }
            }
            //当页面滑动状态改变时调用
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
                //如果有结果,不能一进来就在Oncreate中获取,
                ivPoint.getViewTreeObserver().addOnGlobalLayoutListener(

                new ViewTreeObserver.OnGlobalLayoutListener() {
                    //当执行完毕后
                    @Override
                    public void onGlobalLayout() {  //移除监听器，
                        // Children 0 and 1 exist once the loop above has added dots for at least
                        // two images. The listener removes itself so the distance is measured only
                        // once.
                        mPointDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();
                        ivPoint.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
        );
    }
    //开始使用花近宝
    @OnClick(R.id.tv_start_huajinbao)
    public void onViewClicked() {
        // A false result from isFastClick ignores the tap.
        if (!isFastClick()) {
            return;
        }
            // NEW_TASK together with CLEAR_TASK leaves MainActivity as the only activity in a new
            // task, so Back does not return to the guide.
            Intent intent = new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        finish();
    }
    class GuideAdapter extends PagerAdapter {

        //返回图片数量
        @Override
        public int getCount() {
            return ImageIds.length;
        }

        //判断当前点击的View是否是用于原来生成的对象
        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are the ImageViews themselves, so identity comparison is enough.
            return view == object;  //当创建的对象是同一个,情况复用旧的views
        }

        //初始化
        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Returns the prebuilt view. destroyItem must detach it from container first, because
            // a view can have only one parent and adding it again would otherwise fail.
            ImageView imageView = imageViews.get(position);
            //添加到父布局
            container.addView(imageView);
            return imageView;
        }

        //销毁
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
