/*
 * Full-area overlay fragment that shows one of five states chosen by an integer from its
 * arguments: no network, page not found, load failed, empty story, or a loading animation. Each
 * error state inflates its own layout into an inner container and wires a retry button to a
 * package listener class. Those listener classes read the package-visible listener and
 * loadingImage fields and may switch the fragment to the loading state. The fragment registers
 * with the night-mode manager from onCreate to onDestroy, and it swallows all touches on its root
 * so views underneath never receive them.
 */
package com.torsavel.hs.view.widget.exception;

import android.databinding.DataBindingUtil;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.torsavel.hs.R;
import com.torsavel.hs.databinding.CommonLoadingFailureBinding;
import com.torsavel.hs.databinding.CommonNoNetworkBinding;
import com.torsavel.hs.databinding.CommonNoStoryBinding;
import com.torsavel.hs.databinding.NoFindPageBinding;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightModeListener;
import com.torsavel.hs.utils.image.NightModeManager;

/**
 * 异常处理界面
 *
 */
public class ExceptionFragment extends Fragment implements View.OnTouchListener,NightModeListener,ExceptionListenerHost {

    /**
     * Bundle key for the state code, so the state survives the fragment being recreated from its
     * arguments.
     */
    private static final String ARG_KEY = "param";

    /**
     * Defaults to 0, which is TYPE_NO_NETWORK, when no arguments were set.
     */
    private int status;

    /**
     * Inner frame that holds the current state's view; each show method clears it first, so only
     * one state is visible at a time.
     */
    private ViewGroup container;

    /**
     * Created lazily and reused across repeated calls to showLoading; LoadingAnimationRunnable
     * reads it.
     */
    ImageView loadingImage;

    /**
     * Set by the helper through setListener and cleared to null on dismiss. The retry click
     * listeners do nothing while it is null.
     */
    ExceptionListener listener;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ExceptionFragment.
     */
    public static ExceptionFragment newInstance(int key) {
        // Passing the state through arguments rather than a constructor lets the system rebuild
        // the fragment with its empty constructor.
        final  ExceptionFragment fragment = new ExceptionFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_KEY, key);
        fragment.setArguments(args);
        return fragment;
    }

    public ExceptionFragment() {
        // Required empty public constructor
    }

    /**
     * 空故事
     */
    private void showNoStory(){
        container.removeAllViews();
        // Inflated with no parent, then added to the container below.
        final CommonNoStoryBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_common_no_story, null, false);
        binding.retryButton.setOnClickListener(NoStoryClickListener.create(this));
        container.addView(binding.getRoot());
    }

    /**
     * 无网络
     */
    private void showNoNetwork(){
        container.removeAllViews();
        final CommonNoNetworkBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_common_no_network, null, false);
        binding.retryButton.setOnClickListener(NoNetworkClickListener.create(this));
        container.addView(binding.getRoot());
    }

    /**
     * A code outside the five TYPE_ constants matches no case and leaves the container as it is.
     */
    private void showState(int status){
        switch (status){
            case ExceptionViewHelper.TYPE_NO_NETWORK:
                //无网络
                showNoNetwork();
                break;
            case ExceptionViewHelper.TYPE_PAGE_NOT_FOUND:
                //页面不存在,比如已删除
                showPageNotFound();
                break;
            case ExceptionViewHelper.TYPE_LOAD_FAILED:
                //页面加载失败
                showLoadFailed();
                break;
            case ExceptionViewHelper.TYPE_NO_STORY:
                //空故事
                showNoStory();
                break;
            case ExceptionViewHelper.TYPE_LOADING:
                //加载中
                showLoading();
                break;
        }
    }



    /**
     * 页面不存在
     */
    private void showPageNotFound(){
        container.removeAllViews();
        final NoFindPageBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_common_page_no_find, null, false);
        // This layout's action control is named button, not retryButton like the other states.
        binding.button.setOnClickListener(PageNotFoundClickListener.create(this));
        container.addView(binding.getRoot());
    }

    /**
     * 加载失败
     */
    private void showLoadFailed(){
        container.removeAllViews();
        final CommonLoadingFailureBinding binding = DataBindingUtil.inflate(LayoutInflater.from(getActivity()), R.layout.view_common_loading_failure, null, false);
        binding.retryButton.setOnClickListener(LoadFailedClickListener.create(this));
        container.addView(binding.getRoot());
    }

    /**
     * 加载动画
     */
    final void showLoading(){
        // Package-visible so the retry listeners can switch to it directly before calling back.
        container.removeAllViews();
        if (loadingImage == null){
            loadingImage = new ImageView(getActivity());
        }
        loadingImage.setImageResource(R.drawable.loading_animlist);
        // Fixed size of 218 by 239.5 dp, converted to pixels for this device and centred in the
        // frame.
        int width = AndroidUtils.dpToPx(getActivity(), 218);
        int height = AndroidUtils.dpFloatToPx(getActivity(), 239.5f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.width = width;
        params.height = height;
        params.gravity = Gravity.CENTER;
        container.addView(loadingImage,params);
        // Posted to the view's queue so start runs after the image has been added. The drawable
        // resource must be an animation list, because the runnable casts it to AnimationDrawable.
        loadingImage.post(LoadingAnimationRunnable.create(this));
    }

    @Override
    public void setListener(ExceptionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onNightModeChanged() {
        // Before onCreateView the container is null, so a mode change then is ignored.
        if (container != null){
            NightModeManager.getInstance().applyNightToGroup(container);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with removeListener in onDestroy, so the manager holds this fragment only during
        // that span.
        NightModeManager.getInstance().addListener(this);
        if (getArguments() != null) {
            status = getArguments().getInt(ARG_KEY);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_exception, container, false);
        // Only this frame is swapped between states; the inflated root stays in place.
        this.container = (ViewGroup) view.findViewById(R.id.fl_exception_view_layout);
        showState(status);
        // The root consumes every touch through onTouch, blocking interaction with content beneath
        // the overlay.
        view.setOnTouchListener(this);
        return view;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        NightModeManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (loadingImage != null) {
            //防止内存泄露,如果正在播放加载动画则移除动画的回调
            loadingImage.setImageResource(R.drawable.loading_animlist);
            final AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getDrawable();
            if (animationDrawable != null) {
                animationDrawable.stop();
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true consumes the event, so nothing below the overlay reacts.
        return true;
    }
}
