/*
 * Home screen that shows the user's credit figures, an unread-notification badge and an image
 * carousel, and guards navigation behind login and verification checks. onCreateView inflates and
 * binds the layout and starts the carousel image request. onStart fills the credit and badge views
 * from the user body cached in BaseService. onResume refreshes that body from the server using the
 * token saved in SharedPreferences, then reloads the carousel and the figures. Each of the four
 * clickable views opens the login screen when no body is cached. Otherwise it opens its own
 * screen, except the withdraw button, which refetches the user and checks verification and
 * remaining credit first. Every network reply is dropped once the fragment's view is gone.
 */
package cn.galbetec.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.galbetec.R;
import cn.galbetec.activity.AuthCenterActivity;
import cn.galbetec.activity.LoanNextActivity;
import cn.galbetec.activity.LoanOrderActivity;
import cn.galbetec.activity.LoginActivity;
import cn.galbetec.activity.MyLoanActivity;
import cn.galbetec.activity.RepaymentTotalActivity;
import cn.galbetec.activity.SystemNotifyActivity;
import cn.galbetec.bean.SystemNotify;
import cn.galbetec.bean.SystemNotifyDao;
import cn.galbetec.data.param.ActivityImgsParam;
import cn.galbetec.data.param.GetCustInfoByTokenParam;
import cn.galbetec.data.vo.ImageVo;
import cn.galbetec.data.vo.LoginByPhoneVo;
import cn.galbetec.services.BaseService;
import cn.galbetec.services.CommonService;
import cn.galbetec.services.InitService;
import cn.galbetec.services.https.NetReq;
import cn.galbetec.utils.ViewFactory;
import cn.galbetec.viewpager.CycleViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.query.Query;

/**
 * 主页
 */
public class HomeFragment extends BaseFragment {

	@Bind(R.id.system_notify_sign)
	ImageView systemNotifySign;//消息按钮图标
	@Bind(R.id.position_tv)
	TextView positionTv;//储蓄卡按钮


	@Bind(R.id.position_txt)
	TextView positionTxt;//授权额度
	@Bind(R.id.surplus_limit)
	TextView surplusLimit;//剩余额度
	@Bind(R.id.surplus_txt)
	TextView surplusTxt;//剩余额度txt
	@Bind(R.id.surplus_limit_rl)
	LinearLayout surplusLimitRl;

	@Bind(R.id.loan_btn)
	TextView loanBtn;//点击我要提现
	@Bind(R.id.loan_order_rl)
	RelativeLayout loanOrderRl;//信用卡按钮

	@Bind(R.id.repayment_rl)
	RelativeLayout repaymentRl;//账单按钮

	/**
	 * Values are the body's amounts divided by 100 with integer division, so 12345 becomes 123.
	 * surplusCredit can go negative and is read later by checkAythentication.
	 */
	private int authedCredit, usedCredit, surplusCredit;
	private ActivityImgsParam param;
	private ArrayList<ImageVo.Image> imageList;
	private View view;

	/** 动画图片 */
	private CycleViewPager cycleViewPager;
	/**
	 * Carousel image views, with an extra copy at each end (see initImage). Cleared in onStop.
	 */
	private List<ImageView> views = new ArrayList<ImageView>();
	@Bind(R.id.container)
	LinearLayout container;

	/**
	 * Passed to the carousel in initImage. A click only runs the isCycle check.
	 */
	private CycleViewPager.ImageCycleViewListener mAdCycleViewListener = new CycleViewPager.ImageCycleViewListener() {
		@Override
		public void onImageClick(ImageVo.Image info, int position, View imageView) {
			if (cycleViewPager.isCycle()) {
			}
		}
	};

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Inflated without a parent, so no container layout params are applied to the root.
		view = inflater.inflate(R.layout.fragment_home, null);
		// Binding has to happen here, before onStart, because upDataDatial writes to the bound
		// text views.
		ButterKnife.bind(this, view);
		// Looks up the carousel child fragment declared in this layout and then requests its
		// images.
		initView();//动画图片的数据调取
        return  view;
	}

	@Override
	public void onStart() {
		super.onStart();
		upDataDatial();
	}

	/**
	 * Does nothing until a user body is cached. The query matches notifications that are either of
	 * type "1" or addressed to this phone number, and that also have isread "1", because greenDAO
	 * ANDs the where clause with the whereOr group.
	 */
	public void upDataDatial(){
		if (BaseService.getInstance().body!=null){
			systemNotifyDao = InitService.getInstance(getActivity()).getDaoSession().getSystemNotifyDao();
			String phone = BaseService.getInstance().body.phoneNo;

			systemNotifyQuery =
					systemNotifyDao.queryBuilder().
							whereOr(SystemNotifyDao.Properties.Type.eq("1"), SystemNotifyDao.Properties.Phone.eq(phone))
							.where(SystemNotifyDao.Properties.Isread.eq("1")).build();

			systemNotifys = systemNotifyQuery.list();
			// This only ever shows the badge. Hiding it happens in onViewClicked when the
			// notification screen is opened.
			if (systemNotifys.size()>0){
				systemNotifyNumber.setVisibility(View.VISIBLE);
			}

			// Worked example: authedCredit 500000 and usedCredit 120000 give 5000 and 1200, so the
			// labels read "5000.00" and "3800.00".
			authedCredit = BaseService.getInstance().body.authedCredit / 100;
			usedCredit = BaseService.getInstance().body.usedCredit / 100;
			surplusCredit=authedCredit-usedCredit;
			positionTxt.setText(Integer.toString(authedCredit)+".00");
			// If usedCredit is 600000 instead, the surplus is -1000 and the label is clamped to
			// "0".
			if (surplusCredit<0){
				surplusTxt.setText("0");
			}else {
				surplusTxt.setText(Integer.toString(surplusCredit)+".00");
			}
		}

	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

	}

	/**
	 * 动画图片
	 */
	private void initView() {
		// The result is kept for initImage, which runs later from the network reply.
		cycleViewPager = (CycleViewPager) getChildFragmentManager().findFragmentById(
				R.id.fragment_cycle_viewpager_content);
		initialize();
	}

	@Bind(R.id.system_notify_number)
	TextView systemNotifyNumber;
	private SystemNotifyDao systemNotifyDao;
	private Query<SystemNotify> systemNotifyQuery;
	private List<SystemNotify> systemNotifys;

	/**
	 * 初始化查询动画数据
	 */
	private void initialize() {
		// Cleared before each request so a repeated call starts from an empty list.
		views.clear();
		// 请求动画图片列表

		param = new ActivityImgsParam();
		param.data = new ImageVo();
		new NetReq(getActivity()).req(param, new NetReq.NetCall<ActivityImgsParam>() {


			@Override
			public void back(ActivityImgsParam data) {
				imageList = new ArrayList<ImageVo.Image>();
				imageList.clear();
				// Replaces the fresh list made just above with the reply's Body, so imageList may
				// be null here.
				imageList = data.data.Body;
				// Assembles the carousel only for a non-empty reply while the view still exists.
				if (imageList != null && imageList.size() > 0 && getView() != null) {
					initImage();
				}


			}
		});


	}

	/**
	 * 装配动画数据
	 */
	private void initImage() {
		// Pads both ends so the pager can wrap around. Images A, B, C give the views C, A, B, C,
		// A, which is five views for three images.
		views.clear();
		views.add(ViewFactory.getImageView(getContext(),
				imageList.get(imageList.size() - 1).coverImg));
		for (int i = 0; i < imageList.size(); i++) {


			views.add(ViewFactory.getImageView(getContext(),
					imageList.get(i).coverImg));
		}

		views.add(ViewFactory.getImageView(getContext(),
				imageList.get(0).coverImg));
		// 将最后一个ImageView添加进来
		// 将第一个ImageView添加进来
		// 设置循环，在调用setData方法前调用


		cycleViewPager.setCycle(true);

		// 在加载数据前设置是否循环
		cycleViewPager.setData(views, imageList, mAdCycleViewListener);
		// Automatic scrolling runs only when there is more than one image. A single image A still
		// gives three views: A, A, A.
		if (imageList.size() > 1){
			cycleViewPager.setWheel(true);
		}else {
			cycleViewPager.setWheel(false);
		}

		// 设置轮播
		// 设置轮播时间
		cycleViewPager.setTime(5000);
		// 设置圆点指示图标组居中显示
		cycleViewPager.setIndicatorCenter();
	}

	@Override
	public void onStop() {
		super.onStop();
		// The views are rebuilt only when initImage runs again after a later image reply.
		views.clear();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After this the bound fields are null. The getView() checks in the network callbacks keep
		// late replies from touching them.
		ButterKnife.unbind(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so each return to this screen refetches the user and reloads the
		// carousel.
		upData();
	}

	/**
	 * The binder attaches one debounced listener for each id listed here, and all of them call
	 * this method.
	 */
	@OnClick({R.id.loan_btn, R.id.repayment_rl, R.id.system_notify_sign, R.id.loan_order_rl})
	public void onViewClicked(View view) {
		switch (view.getId()) {
		case R.id.loan_btn://点击我要提现
			// Even when a body is cached, checkData fetches a fresh one before any decision is
			// made.
			if (BaseService.getInstance().body != null) {
				checkData();
			} else {
				startActivity(new Intent(getContext(), LoginActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}
			break;
		case R.id.repayment_rl://用户点击我的账单
			if (BaseService.getInstance().body != null) {
				startActivity(new Intent(getContext(), RepaymentTotalActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			} else {
				startActivity(new Intent(getContext(), LoginActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}
			break;
		case R.id.system_notify_sign:
			if (BaseService.getInstance().body!=null){
				// Opening the notification screen is the only place the badge is hidden.
				systemNotifyNumber.setVisibility(View.GONE);
				startActivity(new Intent(getContext(), SystemNotifyActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}else {
				startActivity(new Intent(getContext(), LoginActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}
			break;
		case R.id.loan_order_rl:
			if (BaseService.getInstance().body!=null){
				startActivity(new Intent(getContext(), LoanOrderActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}else {
				startActivity(new Intent(getContext(), LoginActivity.class));
				getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
			}
			break;
		}
	}

	/**
	 * 根据本地保存的token刷新用户信息
	 */
	private void upData() {
		// The token lives in the "token" preferences file under the key "token". An empty default
		// means no stored token, and then nothing is requested.
		SharedPreferences ben = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
		String token = ben.getString("token", "");
		if (!"".equals(token)) {
			final GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
			BaseService.getInstance().TOKEN = token;
			param.data = new LoginByPhoneVo();
			new NetReq(getActivity()).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
				@Override
				public void back(GetCustInfoByTokenParam data) {
					// A reply that lands after the view is gone (the user left) is dropped.
					if (data.data.body != null && getView() != null) {
						LoginByPhoneVo.Body body = data.data.body;
						// Replaces the cached body and saves the token returned in the reply, so
						// the next request uses that token.
						BaseService.getInstance().body = body;
						BaseService.getInstance().TOKEN = body.token;
						CommonService.checkData(body);
						SharedPreferences.Editor ben = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
						ben.putString("token", body.token);
						ben.apply();
						// Reloads the carousel and the credit figures from the new body.
						initView();
						upDataDatial();
					}
				}
			});
		}
	}


	/**
	 *
	 * 点击授权额度按钮,对用户是否已经实名认证进行验证
	 */
	private void checkData() {
		// Same refetch as upData, but it does not call upDataDatial. checkAythentication therefore
		// reads the surplusCredit from the previous upDataDatial run, not from this reply.
		SharedPreferences ben = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE);
		String token = ben.getString("token", "");
		if (!"".equals(token)) {
			final GetCustInfoByTokenParam param = new GetCustInfoByTokenParam();
			// 传入接口所需内容
			// 请求接口,传入参数
			BaseService.getInstance().TOKEN = token;
			param.data = new LoginByPhoneVo();
			new NetReq(getActivity()).req(param, new NetReq.NetCall<GetCustInfoByTokenParam>() {
				@Override
				public void back(GetCustInfoByTokenParam data) {
					if (data.data.body != null && getView() != null) {
						LoginByPhoneVo.Body body = data.data.body;
						// Here CommonService.checkData runs before the body is cached, which is
						// the reverse of the order in upData.
						CommonService.checkData(body);
						BaseService.getInstance().body = body;
						BaseService.getInstance().TOKEN = body.token;
						SharedPreferences.Editor ben = getActivity().getSharedPreferences("token", Context.MODE_PRIVATE).edit();
						ben.putString("token", body.token);
						ben.apply();
						checkAythentication();
					}
				}
			});
		}
	}

	/**
	 * 判断用户必须完成以下1,2,3,4条件
	 * 1,必须是实名认证
	 * 2,必须是绑定银行卡
	 * 3,必须是运营商验证
	 * 4,必须是支付宝验证
	 * 以上条件全满足且有剩余额度才能继续借款流程
	 */
	private void checkAythentication() {
		// All four statuses must equal 2. For example, if zfbStatus is 1, the verification popup
		// is shown instead.
		if (BaseService.getInstance().body.certificationStatus == 2
				&& BaseService.getInstance().body.cardBindStatus == 2
				&& BaseService.getInstance().body.mobileStatus == 2
				&& BaseService.getInstance().body.zfbStatus == 2) {
			// A zero surplus counts as used up, so it shows the toast.
			if (surplusCredit>0){
				// hasElinkman equal to 1 goes to LoanNextActivity, and any other value goes to
				// MyLoanActivity.
				if (BaseService.getInstance().body.hasElinkman == 1) {
					startActivity(new Intent(getContext(), LoanNextActivity.class));
					getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
				} else {
					startActivity(new Intent(getContext(), MyLoanActivity.class));
					getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.donot_move);
				}
			} else {
				Toast.makeText(getActivity(),"您的信用额度已全部用完",Toast.LENGTH_SHORT).show();
			}
		} else {
			initAuthentication();
		}
	}
	/**
	 * 未实名认证
	 * PopupView
	 */
	public void initAuthentication() {
		View view = View.inflate(getActivity(), R.layout.item_authentication,null);
		TextView tv_wait=(TextView) view.findViewById(R.id.tv_wait);
		TextView tv_authentication_now=(TextView) view.findViewById(R.id.tv_authentication_now);

		//Popup的布局控制
		final PopupWindow pop=popUpWin(view,Gravity.CENTER);

		//稍后认证
		tv_wait.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				pop.dismiss();

			}
		});
		//立即认证
		tv_authentication_now.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The auth screen is started before dismissing. The dismissal still restores the
				// window that was dimmed.
				Intent intent =new Intent(getContext(),AuthCenterActivity.class);
				startActivity(intent);
				pop.dismiss();

			}
		});

	}

}
