package com.torsavel.hs.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torsavel.hs.R;
import com.torsavel.hs.ui.BaseFragmentActivity;
import com.torsavel.hs.utils.ApiUrls;
import com.torsavel.hs.utils.CommonUtils;
import com.torsavel.hs.utils.ModeManager;
import com.torsavel.hs.utils.ToastManager;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们
 */
public class AboutActivity extends BaseFragmentActivity implements View.OnClickListener {
    /**
     * Context kept as a field so the nested ChangeAdapter can inflate rows and read colours
     * through its activity reference.
     */
    Context mContext = this;

    RelativeLayout layoutChange;
    private ListView listChange;
    private ChangeAdapter changeAdapter;

    public static void launch(Context context) {
        context.startActivity(new Intent(context, AboutActivity.class));
    }

    private TextView mVersionText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initTitle();
        initView();
        // Runs after initTitle and initView because it colours views that those two methods look
        // up.
        onModeModifyListener();
    }

    private ViewGroup view1;
    private ViewGroup view2;
    private ViewGroup view3;

    private View divider1;
    private View divider2;

    private View divider3;

    private View divider4;

    /**
     * The item rows and dividers are grouped so that onModeModifyListener can colour them in
     * loops; the first two children of each item row must be TextViews, title first, then content.
     */
    private ViewGroup[] viewsItem;
    private View[] viewsDivider;


    private TextView mCopyRight;

    private TextView mTitleCenterView;
    private ImageView mTitleBack;
    private View mTitleBar;

    private void initTitle() {
        mTitleBar = findViewById(R.id.title_bar);
        mTitleCenterView = (TextView) findViewById(R.id.tv_title_center);
        mTitleCenterView.setText(R.string.title_about_us);
        mTitleBack = (ImageView) findViewById(R.id.img_title_back);
        mTitleBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AboutActivity.this.exit();
            }
        });
        findViewById(R.id.img_title_more).setVisibility(View.INVISIBLE);
    }

    private void initView() {
        mVersionText = (TextView) findViewById(R.id.tv_about_app_version);
        mVersionText.setText(CommonUtils.getVersionName(this));
        view1 = (ViewGroup) findViewById(R.id.layout_item_grade);
        view2 = (ViewGroup) findViewById(R.id.layout_item_about);
        view3 = (ViewGroup) findViewById(R.id.layout_item_service);
        viewsItem = new ViewGroup[]{view1, view2, view3};

        divider1 = findViewById(R.id.about_us_divider1);
        divider2 = findViewById(R.id.about_us_divider2);
        divider3 = findViewById(R.id.about_us_divider3);
        divider4 = findViewById(R.id.about_us_divider_bottom);
        viewsDivider = new View[]{divider1, divider2, divider3, divider4};

        mCopyRight = (TextView) findViewById(R.id.tv_about_app_copy_right);



        imgIcon = (ImageView) findViewById(R.id.img_home_icon);
        imgIcon.setOnClickListener(this);
        layoutChange = (RelativeLayout) $(R.id.layout_change_server);
        listChange = (ListView) $(R.id.list_change_server);
        initChangeList();
    }

    private ImageView imgIcon;
    /**
     * Counts taps on the home icon modulo 6 and is reset to 0 after a server is picked.
     */
    int mClickTime = 0;

    private void initChangeList() {
        layoutChange.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch that reaches the overlay hides it; returning false leaves the event
                // unconsumed.
                if (v.isShown()) {
                    v.setVisibility(View.INVISIBLE);
                }
                return false;
            }
        });
        changeAdapter = new ChangeAdapter(this);
        listChange.setAdapter(changeAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_home_icon:
                mClickTime++;
                mClickTime %= 6;
                // The tap count runs 1, 2, 3, 4, 5, then wraps to 0 on the sixth tap; the overlay
                // appears on the fifth tap, and only if it is not already showing.
                if ((mClickTime == 5) && !layoutChange.isShown()) {
                    layoutChange.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    @Override
    public void exit() {
        finish();
    }

    /**
     * Overrides the base activity's mode hook, applying the current colour mode to the window,
     * title bar, rows, dividers and the server list.
     */
    @Override
    public void onModeModifyListener() {
        getWindow().getDecorView().setBackgroundColor(ModeManager.getColor(this, ModeManager.color_function_window_bg));

        mTitleBar.setBackgroundColor(ModeManager.getColor(this,  ModeManager.color_titlebar_bg));
        mTitleCenterView.setTextColor(ModeManager.getColor(this, ModeManager.color_titlebar_text));
        mTitleBack.setImageResource( ModeManager.drawable_icon_titlebar_back);

        // This colour is overwritten further down with the content colour, which is the one that
        // shows.
        mCopyRight.setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_title_text));

        for(int i=0;i<viewsItem.length;i++){
            viewsItem[i].setBackgroundDrawable(ModeManager.getDrawable(this, ModeManager.drawable_function_item_bg_selector));
            ((TextView)viewsItem[i].getChildAt(0)).setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_title_text));
            ((TextView)viewsItem[i].getChildAt(1)).setTextColor(ModeManager.getColor(this, ModeManager.color_list_item_content_text));
        }

        //分割线颜色
        for(int i=0;i<viewsDivider.length;i++) {
            viewsDivider[i].setBackgroundColor(ModeManager.getColor(this, ModeManager.color_divider_normal));
        }





        //分割线修改
        mCopyRight.setTextColor(ModeManager.getColor(this,  ModeManager.color_list_item_content_text));
        // The server list's dividers follow the same mode colour and height as the rest of the
        // screen.
        listChange.setDivider(ModeManager.getDrawable(mContext, ModeManager.color_divider_normal));
        listChange.setDividerHeight(ModeManager.getDividerHeight(mContext));
    }

    /**
     * Lists the selectable base addresses; mData and mDataHostKey are parallel lists read at the
     * same position, so entries must go into both in the same order, and the last two entries
     * share one host key.
     */
    static class ChangeAdapter extends BaseAdapter {
        final AboutActivity activity;
        List<String> mData = new ArrayList<String>();
        List<String> mDataHostKey;

        public ChangeAdapter(AboutActivity aboutActivity) {
            this.activity=aboutActivity;
            mData.add("https://api-main.reader.example");
            mData.add("http://api.main.reader.example");
            mData.add("http://203.0.113.10/app/client_test");
            mData.add("http://203.0.113.10/app/client");
            mDataHostKey = new ArrayList<String>();
            mDataHostKey.add("api-main.reader.example");
            mDataHostKey.add("api.main.reader.example");
            mDataHostKey.add("203.0.113.10");
            mDataHostKey.add("203.0.113.10");
        }

        @Override
        public int getCount() {
            return mData.size();
        }


        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }


        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Rows are recycled through a ViewHolder stored in the view's tag; the click listener is
         * set again on every bind so that it captures the row's current position.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(activity.mContext).inflate(R.layout.list_item_url, null);
                holder = new ViewHolder(this, convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.url.setText(mData.get(position));
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String oldUrl = ApiUrls.baseUrl;
                    String newUrl = mData.get(position);
                    // Runs while baseUrl still holds the old address: a new address that starts
                    // with the old one would otherwise get its suffix twice.
                    doReplaceHost(oldUrl, newUrl);
                    //新的BaseUrl
                    ApiUrls.baseUrl = mData.get(position);
                    // host comes from the parallel list at the same index as the chosen address.
                    ApiUrls.host = mDataHostKey.get(position);
                    ToastManager.instance.show("切换成功,请刷新一下吧");
                    activity.layoutChange.setVisibility(View.INVISIBLE);
                    // Resetting the tap counter means five more taps are needed to open the
                    // switcher again.
                    activity.mClickTime = 0;
                }
            });
            holder.itemView.setBackgroundDrawable(ModeManager.getDrawable(activity.mContext,  ModeManager.drawable_function_item_bg_selector));
            holder.url.setTextColor(ModeManager.getColor(activity.mContext, ModeManager.color_function_item_text));
            return convertView;
        }

        /**
         * Walks the public fields of ApiUrls and replaces each occurrence of oldUrl in their
         * values with newUrl; for example, a field holding oldUrl + "/app/list" becomes newUrl +
         * "/app/list".
         */
        final void doReplaceHost(String oldUrl, String newUrl) {
            try {
                Field[] fields = ApiUrls.class.getFields();
                for (Field f : fields) {
                    // For static fields, get and set ignore their object argument, so passing the
                    // class object works; each value is cast to String before the modifier test.
                    String urlBak = (String) f.get(ApiUrls.class);
                    // 只替换 public static 的地址字段
                    if ((Modifier.PUBLIC | Modifier.STATIC) == f.getModifiers()) {
                        // The modifier test needs exactly public plus static, so final constants
                        // and fields with any other modifier are left as they are.
                        f.set(ApiUrls.class, urlBak.replace(oldUrl, newUrl));
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * Holds the row's clickable container and its title text so that getView skips repeated
         * lookups.
         */
        static class ViewHolder {
            final ChangeAdapter adapter;
            View itemView;
            TextView url;

            public ViewHolder(ChangeAdapter adapter, View contentView) {
                this.adapter=adapter;
                itemView = contentView.findViewById(R.id.layout_url_item);
                url = (TextView) contentView.findViewById(R.id.tv_url_item_title);
            }
        }
    }
}
