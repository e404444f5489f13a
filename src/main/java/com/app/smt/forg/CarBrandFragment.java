/*
 * Shows a letter-indexed list of car brands and opens a model list for the chosen brand. On setup
 * it fires a Volley GET for the brand list; the parsed results are added to a shared list, and a
 * handler message then turns them into contact rows plus index letters. A "hot brands" header row
 * and the "#" letter are put first, the adapter is rebuilt, and the side letter bar scrolls the
 * list. A tap on a hot brand or a list row passes a bundle with "id" and "brandName" to
 * fragmentInteractionListener along with a new CarTypeFragment.
 */
package com.app.smt.forg;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.app.smt.adapter.CarBrandAdapters;
import com.app.smt.apptyp.TjbApp;
import com.app.smt.fragment.BaseFragment;
import com.app.smt.listener.CarHotBrandsBack;
import com.app.smt.listener.MyListCallBack;
import com.app.smt.listener.MyOnItemClickListener;
import com.app.smt.model.CarBrandBean;
import com.app.smt.model.Contact;
import com.app.smt.util.EventID;
import com.app.smt.utils.Constants;
import com.app.smt.utils.Utils;
import com.app.smt.utils.VolleyTool;
import android.support.v7.widget.DividerItemDecoration;
import com.app.smt.view.FragmentView;
import com.app.smt.view.LetterView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class CarBrandFragment extends BaseFragment implements Response.ErrorListener, View.OnClickListener {
    private String TAG = "CarBrandFragment";
    private Gson gson = new Gson();
    View view = null;
    /**
     * Raw brand results from the server, kept until the handler converts them.
     */
    List<CarBrandBean.ResultBean> list = new ArrayList<>();
    /**
     * Rows and index letters shared with the adapter; both are only appended to, so each handler
     * message 0 adds another header and another "#".
     */
    private List<Contact> mResultList = new ArrayList<>();
    private List<String> mCharacterList = new ArrayList<>();
    List<Contact> mHotBrandsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    CarBrandAdapters adapter;
    RecyclerView contactList;
    LetterView letterView;
    Handler mHandler;

    public RequestQueue mQueue;
    public TjbApp app;
    Button btnTitleLeft;
    /** 界面的标题 */
    public TextView tvTitleText;

    @Override
    public View initView() {
        // Kept in a field because init() looks up every child view through it.
        view = new FragmentView(getActivity(), R.layout.car_brand_fragment);
        return view;
    }

    @Override
    protected void initMStatic() {
        init();
    }

    public void init() {
        mQueue = TjbApp.requestQueue;
        app = (TjbApp) getActivity().getApplicationContext();
        btnTitleLeft = (Button) view.findViewById(R.id.btnTitleLeft);
        tvTitleText = (TextView) view.findViewById(R.id.tvTitleText);
        tvTitleText.setText(getResources().getString(R.string.choose_a_brand));
        btnTitleLeft.setOnClickListener(this);
        contactList = (RecyclerView) view.findViewById(R.id.contact_list);
        letterView = (LetterView) view.findViewById(R.id.letter_view);

        layoutManager = new LinearLayoutManager(getActivity());
        contactList.setLayoutManager(layoutManager);
        contactList.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // Bound first to the still-empty lists so the RecyclerView has an adapter before the
        // network reply comes.
        adapter = new CarBrandAdapters(getActivity(), mResultList, mCharacterList, carHotBrandsBack,
                myOnItemClickListener);
        contactList.setAdapter(adapter);
        // 设置右边透明字符view的监听器
        letterView.setCharacterListener(new LetterView.CharacterClickListener() {

            @Override
            public void clickCharacter(String character) {

                Log.e("letterView", "character:" + character);
                Log.e("letterView", "getScrollPosition:" + adapter.getScrollPosition(character));

                // 滚动RecyclerView到索引所在条目的位置
                if (character.contains("#")) {
                    layoutManager.scrollToPositionWithOffset(0, 0);
                } else {
                    // Offset 0 puts the adapter's first row for that letter at the top edge of the
                    // list.
                    layoutManager.scrollToPositionWithOffset(adapter.getScrollPosition(character), 0);
                }

            }

            @Override
            public void clickArrow() {
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        // The request starts before mHandler is set, but Volley delivers replies on the main
        // thread after init() returns, so the handler exists by the time onResponse posts to it.
        getData();
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case 0: {
                        Utils.handleContact(list, new MyListCallBack() {
                            @Override
                            public void onResponseList(List<Contact> list, List<String> characterList) {
                                // The header row is added first so it sits at position 0, matching
                                // the "#" put first in the letter list.
                                Contact contact = new Contact("热门品牌", "", EventID.ITEM_TYPE.ITEM_TYPE_HOT_BRANDS.ordinal());
                                mResultList.add(contact);
                                mResultList.addAll(list);
                                mCharacterList.add("#");
                                mCharacterList.addAll(characterList);
                                // A new adapter is made rather than notifying the old one, with
                                // the application context instead of the activity.
                                adapter = new CarBrandAdapters(TjbApp.getInstance(), mResultList, mCharacterList,
                                        carHotBrandsBack, myOnItemClickListener);
                                contactList.setAdapter(adapter);
                            }
                        });
                        break;

                    }
                    default:
                        break;
                }


            }
        };
    }

    MyOnItemClickListener myOnItemClickListener = new MyOnItemClickListener() {
        @Override
        public void OnItemClickListener(View view, String position,String name) {
            Log.e("OnItemClickListener", "position: " + position);
            Log.e("OnItemClickListener", "mResultList:==============================" + " name:" + name);
            Bundle bundle = new Bundle();
            bundle.putString("id", position);
            bundle.putString("brandName", name);
            CarTypeFragment mCarTypeFragment = new CarTypeFragment();
            mCarTypeFragment.setFragmentInteractionListener(fragmentInteractionListener);
            mCarTypeFragment.setArguments(bundle);
            // The new fragment is not shown here; fragmentInteractionListener decides how to
            // display it.
            fragmentInteractionListener.onFragmentInteraction(mCarTypeFragment, bundle);

        }
    };

    public void getData() {
        doJsonObjectRequest(Constants.CAR_BRAND_URL);

    }

    private void doJsonObjectRequest(String url) {

        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CarBrandBean mCarBrandBean = gson.fromJson(response, CarBrandBean.class);
                list.addAll(mCarBrandBean.getResult());
                // The list is not touched here; message 0 moves the work to the handler, which
                // fills the adapter's lists.
                mHandler.sendEmptyMessage(0);

            }

        }, this);
        // The tag lets onDestroyView cancel this request if it is still pending.
        stringRequest.setTag(TAG);
        VolleyTool.getInstance(getActivity()).getmRequestQueue().add(stringRequest);

    }

    /**
     * Called for taps inside the hot-brands header; it builds the same bundle as the list-row
     * listener.
     */
    public CarHotBrandsBack carHotBrandsBack = new CarHotBrandsBack() {
        @Override
        public void onClick(View view, String name, String id) {
            Log.e("carHotBrandsBack", "carHotBrandsBack:==" + view.getTag() + ",,,," + name);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("brandName", name);

            Log.e("OnItemClickListener", "carHotBrandsBack: ====================name===" + name);
            CarTypeFragment mCarTypeFragment = new CarTypeFragment();
            mCarTypeFragment.setArguments(bundle);
            mCarTypeFragment.setFragmentInteractionListener(fragmentInteractionListener);
            fragmentInteractionListener.onFragmentInteraction(mCarTypeFragment, bundle);
        }
    };

    @Override
    public void onErrorResponse(VolleyError error) {
        // Only logs, so on failure the list stays empty with no retry.
        Log.e("getData", "IOException:");

    }

    @Override
    public void onDestroyView() {
        // Pending requests are cancelled and queued messages dropped so a late reply cannot
        // rebuild the adapter on views that no longer exist.
        VolleyTool.getInstance(getActivity()).getmRequestQueue().cancelAll(TAG);
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTitleLeft:
                FragmentManager fragmentManager = getFragmentManager();
                // The title's left button leaves the page by popping the back stack.
                fragmentManager.popBackStack();

                break;

            default:
                break;
        }
    }
}
