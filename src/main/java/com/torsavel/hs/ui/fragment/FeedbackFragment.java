/*
 * Shows a feedback screen: a header form for a suggestion and a contact, above a list of questions
 * and answers fetched page by page from the server. Shortly after the view is created, requestQ(1)
 * loads the first page, and getDataListener puts its rows into FeedbackFQAAdapter. Submitting
 * checks both fields and the login token, logging the user in first if needed, and then posts the
 * feedback. The adapter expands at most one item at a time, tracked by the fragment's
 * pickedItemPosition. ModeManager supplies the colors and drawables for both the form and the list
 * rows.
 */
package com.torsavel.hs.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.account.AccountCallback;
import com.torsavel.hs.account.AccountManager;
import com.torsavel.hs.account.UserPreferences;
import com.torsavel.hs.network.ApiRequest;
import com.torsavel.hs.network.DataListener;
import com.torsavel.hs.network.parser.EmptyParser;
import com.torsavel.hs.network.parser.FeedBack;
import com.torsavel.hs.network.parser.User;
import com.torsavel.hs.stats.Event;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.PushHelper;
import com.torsavel.hs.utils.ToastManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FeedbackFragment extends BaseFragment implements OnClickListener {

    /**
     * Sent as "page_size" with every question list request, so each page asks for up to 10 rows.
     */
    private static final int PAGE_SIZE = 10;
    private ListView listViewFAQ;
    private View viewHeader;

    EditText edtSuggest;
    private LinearLayout layoutContact;
    private TextView textContactTip;
    EditText edtContact;
    private Button btnSubmit;

    private View rootView;

    // FeedbackFragment's adapter
    FeedbackFQAAdapter mFQAAdapter;

    // network request helper
    private ApiRequest<FeedBack> helper;

    // listener notified about new hot dot updates
    DoAddNewHotDotListener addNewHotDotListener;

    // page of the last accepted response
    int mCurIndex = 0;
    // request server page
    int mRequestIndex = 0;

    // index of picked item
    int pickedItemPosition = -1;

    // Initialize the FeedbackFragment and get the instance of the rootView
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the layout's root layout parameters are not applied
        // against the container.
        rootView = inflater.inflate(R.layout.fragment_feedback, null);
        initView(rootView);
        // Must run after initView, because it styles the header and list views that initView looks
        // up; calling it earlier would hit null fields.
        onModeModifyListener();
        return rootView;
    }

    // track the stats of the page
    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so returning to the page records the custom page event again.
        PushHelper.trackStats(getActivity(), new Event("CUSTOM_PAGE_FeedBack"));
    }

    // show or hide the root view together with the menu visibility
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        // Before onCreateView returns, or after the view is destroyed, there is no view to show or
        // hide, so the call only updates the fragment state.
        if (getView() == null)
            return;
        getView().setVisibility(menuVisible ? View.VISIBLE : View.GONE);
    }

    // Set a hint to the system about whether this fragment's UI is currently
    // visible to the user.
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Only forwards to the base class and adds no behavior of its own.
        super.setUserVisibleHint(isVisibleToUser);
    }

    // cancel the pending request
    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper stays null if the fragment is destroyed before the delayed first request runs.
        // Only the most recent question list request is held here, so only that one is cancelled.
        if (helper != null) {
            helper.cancel();
        }
    }

    // initialize the view
    private void initView(View rootView) {
        // The form lives in a separate header view placed inside the list, so the form and the FAQ
        // rows scroll together.
        viewHeader = LayoutInflater.from(getActivity()).inflate(R.layout.header_feedback_head, null);
        edtSuggest = (EditText) $(viewHeader, R.id.header_feedback_edt_suggestion);
        layoutContact = (LinearLayout) $(viewHeader, R.id.header_feedback_layout_contact);
        textContactTip = (TextView) $(viewHeader, R.id.header_feedback_text_contact_tip);
        edtContact = (EditText) $(viewHeader, R.id.header_feedback_edt_contact);
        btnSubmit = (Button) $(viewHeader, R.id.header_feedback_btn_submit);

        listViewFAQ = (ListView) $(rootView, R.id.feedback_lv_j);
        // The header is added before initData calls setAdapter; older platform versions reject
        // addHeaderView once an adapter has been set.
        listViewFAQ.addHeaderView(viewHeader);

        // initialize the adapter
        initData();
    }

    private void initData() {
        // initialize the question and answer
        mFQAAdapter = new FeedbackFQAAdapter(getActivity());
        listViewFAQ.setAdapter(mFQAAdapter);

        // The first page is requested 300 ms after setup instead of immediately, which also lets
        // onCreateView return first.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                requestQ(1);
            }
        }, 300);
        btnSubmit.setOnClickListener(this);

    }

    // request a page of questions and answers
    final void requestQ(int page) {
        // Records the newest page asked for, so a reply to an older request can be recognised and
        // dropped in onDataChanged.
        mRequestIndex = page;
        helper = new ApiRequest<FeedBack>(getActivity(), FeedBack.class, getDataListener());
        helper.setShouldCache(false);
        helper.setShouldRetry(false);
        // Caching is off, so the key serves only as a tag: the listener reads the page number back
        // from it to match each reply to its request.
        helper.setCacheKey(String.valueOf(page));
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        // When logged in, the request also asks for update info, which fills admin_update in the
        // reply and drives the hot dot listener.
        if (UserPreferences.isLoggedIn(getActivity())) {
            params.put("get_update", "update");
        }
        helper.get(ApiUrls.questionListUrl, params);
    }

    // handle the question list response and fill the page
    private DataListener<FeedBack> getDataListener() {
        return new DataListener<FeedBack>() {

            @Override
            public void onDataChanged(FeedBack data, ApiRequest<FeedBack> request) {
                // Example: after requestQ(1) and then requestQ(2), a late reply whose key is "1"
                // parses to 1, which differs from mRequestIndex 2, so it is ignored.
                int index = Integer.parseInt(request.getCacheKey());
                if (index != mRequestIndex) {
                    return;
                }
                mCurIndex = index;
                // A reply with null data or null rows leaves the list unchanged but still advances
                // mCurIndex.
                if (data != null && data.rows != null) {
                    mFQAAdapter.setData(data.rows);
                }
                // The listener is told only when one is registered and the reply carries
                // admin_update; it receives the update flag and the id.
                if (addNewHotDotListener != null && data != null && data.admin_update != null) {
                    addNewHotDotListener.doAddDotListener(data.admin_update.update, data.admin_update.id);
                }
            }

            @Override
            public void onErrorHappened(int errorCode, int errorId, String errorMessage, ApiRequest<FeedBack> request) {
                // Errors show the server's message and leave the current list and indexes as they
                // are.
                ToastManager.instance.show(errorMessage);
            }
        };
    }

    // check the user input
    private boolean doCheckBeforeSumbit() {
        boolean canSubmit = false;

        // Checks run in order: suggestion, then contact, then login token. Only the first failure
        // is reported.
        if (TextUtils.isEmpty(edtSuggest.getText())) {
            // tip : advice is not able to be empty
            ToastManager.instance.show(getActivity().getResources().getString(R.string.feedback_toast_suggestion_not_empty));
        } else if (TextUtils.isEmpty(edtContact.getText())) {
            // tip : contact is not able to be empty
            ToastManager.instance.show(getActivity().getResources().getString(R.string.feedback_toast_contact_not_empty));
        } else if (TextUtils.isEmpty(UserPreferences.getUserToken(getActivity()))) {
            // Without a token this starts a login and returns false, so onClick does not submit.
            // The account callback submits once the login succeeds.
            AccountManager.login2(getActivity(), getAccountListener());
        } else {
            canSubmit = true;
        }

        return canSubmit;
    }

    // submit user feedback to server
    final void doFeedbackSubmit(String suggestion, String contact) {
        // Guards the login path: if the token is still empty, nothing is posted.
        if (TextUtils.isEmpty(UserPreferences.getUserToken(getActivity()))) {
            return;
        }
        // A local request, separate from the helper field, so onDestroy does not cancel it.
        ApiRequest<EmptyParser> helper = new ApiRequest<EmptyParser>(getActivity(), EmptyParser.class, getFeedbackDataListener());
        helper.setShouldRetry(false);
        helper.setShouldCache(false);
        Map<String, String> params = new HashMap<String, String>();
        params.put("answer", suggestion);
        params.put("contact", contact);
        helper.post(ApiUrls.feedBackUrl, params);
    }

    // submit user feedback to server and handle the result
    private DataListener<EmptyParser> getFeedbackDataListener() {
        return new DataListener<EmptyParser>() {

            @Override
            public void onDataChanged(EmptyParser data, ApiRequest<EmptyParser> request) {

                // The form is cleared only after the server accepts the post; on error the typed
                // text stays for another try.
                edtSuggest.setText("");
                edtContact.setText("");
                ToastManager.instance.show("问题已经反馈成功,请耐心等待答复.");

            }

            @Override
            public void onErrorHappened(int errorCode, int errorId, String errorMessage, ApiRequest<EmptyParser> request) {
                // feedback failed
                ToastManager.instance.show("问题已经反馈失败啦,请稍候重试.");
            }
        };
    }

    // handle the login result
    private AccountCallback getAccountListener() {
        return new AccountCallback() {

            @Override
            public void onAccountSuccess(int type, User user) {
                // Reads the fields when the login finishes, not when the button was pressed, so
                // edits made during login are sent.
                String mAdvice = edtSuggest.getText().toString();
                String mContact = edtContact.getText().toString();
                doFeedbackSubmit(mAdvice, mContact);

            }

            @Override
            public void onAccountException(int errorType, int errorCode, String message) {
                ToastManager.instance.show(message);
            }

            // Cancelling the login does nothing: no message is shown and nothing is submitted.
            @Override
            public void onAccountCancel() {

            }
        };
    }

    // response to button events
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.header_feedback_btn_submit:
                if (doCheckBeforeSumbit()) {
                    doFeedbackSubmit(edtSuggest.getText().toString(), edtContact.getText().toString());
                    // The keyboard is hidden only when the checks pass; on the login path it stays
                    // open.
                    CommonUtils.hideSoftInput(getActivity(), edtContact);
                }

                break;

            default:
                break;
        }
    }

    /**
     * Holds the question rows and builds each row's view. Whether an answer is shown depends on
     * the outer fragment's pickedItemPosition, not on state kept in the adapter.
     */
    class FeedbackFQAAdapter extends BaseAdapter {
        private Context mContext;
        private List<FeedBack.FeedBackItem> mList;

        public FeedbackFQAAdapter(Context mContext) {
            this.mContext = mContext;
            mList = new ArrayList<FeedBack.FeedBackItem>();
        }

        @Override
        public int getCount() {
            // mList is set in the constructor, but the null check keeps the count at 0 if it is
            // ever missing.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            FeedBack.FeedBackItem mFQAItem = mList.get(position);
            ViewHolder mViewHolder = null;
            // Row views are recycled: a new view gets a ViewHolder stored in its tag, and a reused
            // view reads it back, so lookups happen once per view.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_feedback_q, null);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            // initialize the view based on whether the item is picked
            if (position != pickedItemPosition) {
                // Recycled rows may still hold another item's expanded state, so both branches
                // reset the icon, the detail text and the visibility.
                mViewHolder.imgEnter.setImageResource(ModeManager.drawable_feedback_Q_enter);
                mViewHolder.textDetail.setText("");
                mViewHolder.layoutDetail.setVisibility(View.GONE);
            } else {
                mViewHolder.imgEnter.setImageResource(ModeManager.drawable_feedback_Q_detail);
                mViewHolder.layoutDetail.setVisibility(View.VISIBLE);
                mViewHolder.textDetail.setText(mFQAItem.answer);
            }

            mViewHolder.textQ.setText(mFQAItem.question);

            // handle user clicks
            mViewHolder.layoutRoot.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Clicking the expanded row collapses it (-1). Clicking any other row expands
                    // that row and collapses the old one. notifyDataSetChanged redraws all rows so
                    // only one stays open.
                    if (position == pickedItemPosition) {
                        pickedItemPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        pickedItemPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });

            // Same toggle as the row itself, so clicks on the enter area act like clicks on the
            // row.
            mViewHolder.layoutEnter.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position == pickedItemPosition) {
                        pickedItemPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        pickedItemPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });

            // The detail area toggles too, so tapping an open answer collapses it.
            mViewHolder.layoutDetail.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (position == pickedItemPosition) {
                        pickedItemPosition = -1;
                        notifyDataSetChanged();
                    } else {
                        pickedItemPosition = position;
                        notifyDataSetChanged();
                    }
                }
            });

            // Colors are applied on every bind, so recycled rows pick up the current mode.
            convertMode(mViewHolder);
            return convertView;
        }

        public void setData(List<FeedBack.FeedBackItem> data) {
            if (mList == null) {
                mList = new ArrayList<FeedBack.FeedBackItem>();
            }
            // Rows are appended and never cleared, so each accepted reply adds its rows after
            // those already shown.
            mList.addAll(data);
            notifyDataSetChanged();
        }

        private void convertMode(ViewHolder viewHolder) {
            // Colors and the divider drawable are fetched from ModeManager for the current
            // activity on each call.
            viewHolder.textQ.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_item_feedback_Q_text));
            viewHolder.layoutDetail.setBackgroundColor(ModeManager.getColor(getActivity(), ModeManager.color_item_detail_bg));
            viewHolder.viewDetailDivider.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_divider_normal));
        }

        /**
         * Caches the row's child views, found once when the row view is inflated.
         */
        class ViewHolder {

            RelativeLayout layoutRoot;
            TextView textQ;
            ImageView imgEnter;
            LinearLayout layoutEnter;
            LinearLayout layoutDetail;
            View viewDetailDivider;
            TextView textDetail;

            public ViewHolder(View view) {
                layoutRoot = (RelativeLayout) view.findViewById(R.id.askdis_item_layout_root);
                textQ = (TextView) view.findViewById(R.id.askdis_item_text_question);
                imgEnter = (ImageView) view.findViewById(R.id.askdis_item_img_enter);
                layoutEnter = (LinearLayout) view.findViewById(R.id.askdis_item_layout_enter);
                layoutDetail = (LinearLayout) view.findViewById(R.id.askdis_item_layout_detail);
                viewDetailDivider = view.findViewById(R.id.askdis_item_view_divider);
                textDetail = (TextView) view.findViewById(R.id.askdis_item_text_detail);
            }
        }

    }

    @Override
    public void onModeModifyListener() {

        // convert the mode
        edtSuggest.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_edit_content_text));
        // The hint color is set apart from the text color so placeholder text stays distinct in
        // each mode.
        edtSuggest.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_edit_hint_text));
        edtSuggest.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_edt_nocorner_bg));

        layoutContact.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_edt_nocorner_bg));
        textContactTip.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_function_item_text));
        edtContact.setTextColor(ModeManager.getColor(getActivity(), ModeManager.color_edit_content_text));
        edtContact.setHintTextColor(ModeManager.getColor(getActivity(), ModeManager.color_edit_hint_text));
        edtContact.setBackgroundDrawable(ModeManager.getDrawable(getActivity(), ModeManager.drawable_edt_nocorner_bg));
        listViewFAQ.setDivider(ModeManager.getDrawable(getActivity(), ModeManager.drawable_divider_normal));
        // The divider height is reapplied with the divider, so the list keeps its intended spacing
        // when the mode changes.
        listViewFAQ.setDividerHeight(ModeManager.getDividerHeight1(getActivity()));

    }

    /**
     * Receives the update flag and id from admin_update in each accepted question list reply.
     */
    public static interface DoAddNewHotDotListener {
        public void doAddDotListener(boolean isNew, String id);
    }

    /**
     * May be set at any time; replies that arrive before a listener is set do not notify anyone.
     */
    public void setAddNewHotDotListener(DoAddNewHotDotListener addNewHotDotListener) {
        this.addNewHotDotListener = addNewHotDotListener;
    }

}
