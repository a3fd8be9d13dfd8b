/*
 * Shows a user's profile header (avatar, nickname, tag, following and follower counts, follow
 * button) above a two-tab pager, for the user id passed in the fragment arguments. newInstance
 * stores the id in the arguments, and onCreate reads it back into mOtherUserId. onCreateView binds
 * the views, wires the pager and calls loadData, which requests the profile and fills the header
 * when the response arrives. onFragmentShow and updateUserInfo re-run loadData only after the view
 * exists, because loadData writes to views bound in onCreateView. Tapping the follow button calls
 * attention, which restyles the button from the server's reply.
 */
package com.garlaren.taxiu.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.garlaren.jumpbox.jumpboxlibrary.utils.ToastCommom;
import com.garlaren.taxiu.R;
import com.garlaren.taxiu.bean.BaseResult;
import com.garlaren.taxiu.bean.DfyhUserInfo;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.garlaren.taxiu.platform.global.GlobalParam;
import com.garlaren.taxiu.platform.http.ApiManager;
import com.garlaren.taxiu.platform.http.Response;
import com.garlaren.taxiu.platform.http.RxScheduler;
import com.garlaren.taxiu.ui.activity.PictureLookActivity;
import com.garlaren.taxiu.ui.fragment.referral.HomePageFavoriteFragment;
import com.garlaren.taxiu.ui.fragment.referral.HomePagePublishFragment;
import com.garlaren.taxiu.utils.User;

import java.util.ArrayList;
import java.util.List;

public class BokeSelfFragment extends Fragment {
    // Fragment所会用到的初始化参数
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Id of the profile being shown. It stays 0 when no arguments were set, because onCreate only
     * reads it when getArguments is non-null.
     */
    private int mOtherUserId;
    private String mParam2;

    private static final String TAG = "BokeSelfFragment";
    private OnFragmentInteractionListener mListener;
    TabLayout tabLayout;
    ViewPager viewPager;
    ImageView civ_header;
    TextView tv_friend_nickname, tv_tag, tv_attention_num, tv_fans_num;
    LinearLayout ll_attention;
    List<Fragment> fragments = new ArrayList<>();
    List<String> titles = new ArrayList<>();
    /**
     * Set in onCreateView and never cleared here. It keeps the reload methods from touching views
     * that are still null.
     */
    private boolean isCreateViewed;

    public BokeSelfFragment() {
        // Fragment所需的空公共构造函数
    }

    /**
     * 使用此方法创建片段的新实例
     * 参数化。
     *
     * @param param1 参数1
     * @param param2 参数2。
     * @return 一个新的实例片段BokeSelfFragment
     */
    public static BokeSelfFragment newInstance(int param1, String param2) {
        // The values go into the arguments Bundle so they survive when the framework recreates the
        // fragment through the empty constructor.
        BokeSelfFragment fragment = new BokeSelfFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 if the key is absent from the Bundle.
            mOtherUserId = getArguments().getInt(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        isCreateViewed = true;
        View mView = inflater.inflate(R.layout.fragment_boke_self, container, false);
        tabLayout = mView.findViewById(R.id.tablayout);
        viewPager = mView.findViewById(R.id.vp_content);

        ll_attention = mView.findViewById(R.id.ll_attention);
        civ_header = mView.findViewById(R.id.civ_header);
        tv_friend_nickname = mView.findViewById(R.id.tv_friend_nickname);
        tv_tag = mView.findViewById(R.id.tv_tag);
        tv_attention_num = mView.findViewById(R.id.tv_attention_num);
        tv_fans_num = mView.findViewById(R.id.tv_fans_num);
        View ll_attention_view = mView.findViewById(R.id.ll_friend_info);
        View ll_fans_view = mView.findViewById(R.id.ll_fans_info);
        // Both rows open the same list screen for this profile's id, with type 0 from the
        // following row and 1 from the followers row.
        ll_attention_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.kd.dfyh.activity.FansAttentionListActivity");
                intent.putExtra("authorId", mOtherUserId);
                intent.putExtra("type", 0);
                intent.putExtra("boke_name", GlobalParam.getUserName());
                startActivity(intent);

            }
        });
        ll_fans_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClassName(getActivity(), "com.kd.dfyh.activity.FansAttentionListActivity");
                intent.putExtra("authorId", mOtherUserId);
                intent.putExtra("type", 1);
                intent.putExtra("boke_name", GlobalParam.getUserName());
                startActivity(intent);

            }
        });


        // Both child pages list the items of the profile being shown.
        fragments.add(HomePagePublishFragment.newInstance(mOtherUserId, 1));
        // List order sets the tab order, so position 0 is the publish page and 1 the favorites
        // page, matching the indices in titles.
        fragments.add(HomePageFavoriteFragment.newInstance(mOtherUserId, 4));

        titles.add("发布");
        titles.add("收藏");
        // Pages are the instances already built above, and getCount comes from fragments, so
        // titles must hold at least as many entries. Using the child fragment manager ties the
        // pages to this fragment's lifecycle.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Only delegates to the default removal.
                super.destroyItem(container, position, object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        // Tabs are built from the adapter's getPageTitle, so this must run after setAdapter.
        tabLayout.setupWithViewPager(viewPager);
        // Runs last because loadData fills views bound above.
        loadData();

        return mView;
    }

    /**
     * Forwards to the host only if it implements the listener; otherwise this does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is kept only when the host implements it; otherwise it stays null.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public void loadData() {
        // Integer.parseInt requires the stored id to be a decimal integer string. The follow row
        // is hidden for the user's own profile, and nothing here makes it visible again.
        if (mOtherUserId == Integer.parseInt(GlobalParam.getUserId())) {
            // 隐藏关注按钮
            ll_attention.setVisibility(View.GONE);
        }
        // A result with code 200 fills the header; any other code shows the server's message as a
        // toast.
        Response<BaseResult<DfyhUserInfo>> response = new Response<BaseResult<DfyhUserInfo>>() {
            @Override
            protected void _onNext(BaseResult<DfyhUserInfo> result) {
                if (result.code == 200) {
                    DfyhUserInfo data = result.data;
                    // The button's look comes from the returned isAttention value.
                    User.setAttentBtnStyle(getActivity(), data.getIsAttention(), ll_attention);
                    // Each successful load sets a new click listener, which replaces the one from
                    // the previous load.
                    ll_attention.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            attention(mOtherUserId);
                        }
                    });

                    // The stored logo is preferred. The server avatar is used only when the stored
                    // logo is the empty string.
                    if ("".equals(GlobalParam.getUserLogo())) {
                        ImageLoader.loadAvatar(getActivity(), data.getAvatar(), civ_header);
                    } else {
                        ImageLoader.loadAvatar(getActivity(), GlobalParam.getUserLogo(), civ_header);
                    }
                    // The full-size preview makes the same logo-or-avatar choice as the header
                    // image.
                    civ_header.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArrayList<String> arrayList = new ArrayList<>();
                            if ("".equals(GlobalParam.getUserLogo())) {
                                arrayList.add(data.getAvatar());
                            } else {
                                arrayList.add(GlobalParam.getUserLogo());
                            }

                            PictureLookActivity.launch(getActivity(), arrayList);
                        }
                    });
                    // Name and tag come from GlobalParam, and the counts come from the response.
                    // String.valueOf is needed because setText(int) would treat the number as a
                    // resource id.
                    tv_friend_nickname.setText(GlobalParam.getUserName());
                    tv_tag.setText(GlobalParam.getUserTag());
                    tv_attention_num.setText(String.valueOf(data.getAuthorCount()));
                    tv_fans_num.setText(String.valueOf(data.getFanCount()));
                } else {
                    toastShow(result.msg);
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                toastShow("连接服务器失败");
            }
        };
        // Sends the profile id and the current user id. compose applies the project's scheduler so
        // the callbacks can update views, and the subscription is not stored.
        ApiManager.getService().selfInfo(mOtherUserId, GlobalParam.getUserIdOrJump())
                .compose(RxScheduler.applyScheduler())
                .subscribe(response);
    }

    /**
     * 关注作者
     */
    private void attention(final int otherUserId) {
        Response<BaseResult> response = new Response<BaseResult>() {
            @Override
            protected void _onNext(BaseResult result) {
                if (result.code == 200) {
                    // result.data is cast to Integer and taken as the new follow state for the
                    // button style.
                    User.setAttentBtnStyle(getActivity(), (Integer) result.data, ll_attention);
                } else {
                    toastShow(result.msg);
                }

            }
        };
        // The current user's id and the target id are sent; the button changes only after the
        // reply arrives.
        ApiManager.getService().attention(GlobalParam.getUserId(), otherUserId)
                .compose(RxScheduler.applyScheduler())
                .subscribe(response);
    }


    /**
     * 弹出的toast
     */
    private void toastShow(String msg) {
        // Goes through the shared toast instance, using the host activity as context.
        ToastCommom.getInstance().show(getActivity(), false, msg);
    }

    /**
     * Same guarded reload as updateUserInfo. A call made before onCreateView is ignored.
     */
    public void onFragmentShow() {
        // 重新加载信息
        if (isCreateViewed) {
            loadData();
        }
    }

    /**
     * 更新用户信息
     */
    public void updateUserInfo() {
        // 重新加载信息
        if (isCreateViewed) {
            loadData();
        }
    }

    /**
     * 此接口必须由父活动实现
     * 要允许片段与活动通信
     */
    public interface OnFragmentInteractionListener {
        /**
         * Implemented by the host to receive the Uri passed to onButtonPressed.
         */
        void onFragmentInteraction(Uri uri);
    }


}
