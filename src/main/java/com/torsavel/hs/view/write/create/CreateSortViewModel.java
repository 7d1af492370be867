/*
 * Holds the form state of the create/edit screen for data binding and builds the category grid and
 * tag buttons from it. Setters of fields with a Bindable getter call notifyPropertyChanged, while
 * setSorts, setTips, setSign and setTipsTemp do not. Selections flow back through the select
 * handlers' listeners: the single-select grid writes the chosen name into sortTemp, and the
 * multi-select flow writes its handler text into tipsTemp. bindSubmitButton reacts to every
 * property change and restyles the submit button by whether title and sortTemp are filled.
 */
package com.torsavel.hs.view.write.create;

import android.content.Context;
import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.databinding.Observable;
import android.databinding.ObservableArrayList;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torsavel.hs.R;
import com.torsavel.hs.utils.AndroidUtils;
import com.torsavel.hs.utils.image.NightBindingAdapters;
import com.torsavel.hs.view.widget.button.SelectTextListener;
import com.torsavel.hs.view.widget.button.FullSelectButton;
import com.torsavel.hs.view.widget.button.MultiSelectHandler;
import com.torsavel.hs.view.widget.button.SelectButton;
import com.torsavel.hs.view.widget.button.SingleSelectHandler;
import com.torsavel.lib.view.FlowLayout;

public class CreateSortViewModel extends BaseObservable {
    private String cover;

    private String title;

    private ObservableArrayList<String> sorts = new ObservableArrayList<>();

    private ObservableArrayList<String> tips = new ObservableArrayList<>();

    private String detail = "";

    private boolean showInput = false;

    private String inputText;

    /**
     * Name of the selected category. The presenter sets it to empty before any selection, and
     * bindSubmitButton calls trim on it, so it must be non-null once a property change fires.
     */
    private String sortTemp;

    /**
     * Selected tags as text. The presenter starts it at "[]", and addTipView looks for each tag in
     * it as a JSON string.
     */
    private String tipsTemp;

    private boolean create = false;

    private boolean sign = false;

    /**
     * Callback added by the last bindSubmitButton call, kept so the next call can remove it and
     * only one stays registered.
     */
    private transient Observable.OnPropertyChangedCallback submitCallback;

    /**
     * Replaces the list without a change notification; the adapters read whatever list is current
     * when they run.
     */
    public void setSorts(ObservableArrayList<String> sorts) {
        this.sorts = sorts;
    }

    public void setCover(String cover) {
        this.cover = cover;
        notifyPropertyChanged(19);
    }

    public void setShowInput(boolean showInput) {
        this.showInput = showInput;
        notifyPropertyChanged(78);
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(88);
    }

    public void setCreate(boolean create) {
        this.create = create;
        notifyPropertyChanged(20);
    }

    public void setTips(ObservableArrayList<String> tips) {
        this.tips = tips;
    }

    public void setDetail(String detail) {
        this.detail = detail;
        notifyPropertyChanged(25);
    }

    public void setSign(boolean sign) {
        this.sign = sign;
    }

    public void setInputText(String inputText) {
        this.inputText = inputText;
        notifyPropertyChanged(40);
    }

    public void setSortTemp(String sortTemp) {
        this.sortTemp = sortTemp;
        notifyPropertyChanged(82);
    }

    /**
     * Called from the tag handler's listener on each selection change, without notifying.
     */
    public void setTipsTemp(String tipsTemp) {
        this.tipsTemp = tipsTemp;
    }

    @Bindable
    public String getCover() {
        return cover;
    }

    @Bindable
    public boolean isShowInput() {
        return showInput;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public ObservableArrayList<String> getSorts() {
        return sorts;
    }

    @Bindable
    public boolean isCreate() {
        return create;
    }

    public ObservableArrayList<String> getTips() {
        return tips;
    }

    @Bindable
    public String getDetail() {
        return detail;
    }

    @Bindable
    public String getInputText() {
        return inputText;
    }

    @Bindable
    public String getSortTemp() {
        return sortTemp;
    }

    public String getTipsTemp() {
        return tipsTemp;
    }

    public boolean isSign() {
        return sign;
    }

    private static final int SORTS_PER_ROW = 3;

    /**
     * Rebuilds the category grid: removes old children, then adds one RelativeLayout row per three
     * names, with the first button at the left, the second centered and the third at the right.
     * All buttons share one SingleSelectHandler, whose listener writes the chosen text into
     * sortTemp.
     */
    @BindingAdapter("add_sortview")
    public static void addSortView(LinearLayout parent, CreateSortViewModel viewModel) {
        if (viewModel == null || viewModel.getSorts() == null) {
            return;
        }

        ObservableArrayList<String> tags = viewModel.getSorts();

        SingleSelectHandler handler = new SingleSelectHandler();

        handler.setTextListener(new SelectTextListener() {
            @Override
            public void onSelectionChanged(String text) {
                viewModel.setSortTemp(text);
            }
        });

        Context context = parent.getContext();

        parent.removeAllViews();

        // Ceiling division: 7 names give 7 / 3 = 2, plus 1 for the remainder, so 3 rows, the last
        // holding one button.
        int rows = tags.size() / SORTS_PER_ROW;

        if (tags.size() % SORTS_PER_ROW != 0) {
            rows += 1;
        }


        for (int row = 0; row < rows; row++) {
            RelativeLayout container = new RelativeLayout(context);
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(containerParams);

            for (int column = 0; column < SORTS_PER_ROW; column++) {
                // Index runs row by row: with 7 names, row 2 gives index 6 for column 0, then
                // index 7 exceeds 6 and the row stops.
                int index = row * SORTS_PER_ROW + column;

                if (index > tags.size() - 1) {
                    //防止部分ROW不能填充满
                    break;
                }


                SelectButton button = new SelectButton(context);

                handler.register(button);
                button.setSelectLayoutInterface(handler);
                button.setText(tags.get(index));

                RelativeLayout.LayoutParams sp = new RelativeLayout.LayoutParams(
                        AndroidUtils.dpToPx(context, 75), AndroidUtils.dpFloatToPx(context, 48.0F));

                button.setGravity(Gravity.CENTER);


                if (column != 0) {
                    if (column == 1) {
                        sp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    } else if (column == 2) {
                        sp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    }
                }
                button.setLayoutParams(sp);

                container.addView(button);

                // Restores the category held in sortTemp after a rebuild by clicking its button
                // through the handler.
                if (tags.get(index).equals(viewModel.getSortTemp())) {
                    handler.onButtonClick(button);
                }
            }
            parent.addView(container);
        }
    }

    /**
     * Enables the button only when both title and category are non-empty, and re-checks on any
     * property change. Each call replaces the callback added by the previous call.
     */
    @BindingAdapter("create_sort_submit_button")
    public static void bindSubmitButton(TextView button, CreateSortViewModel viewModel) {
        if (viewModel.submitCallback != null) {
            viewModel.removeOnPropertyChangedCallback(viewModel.submitCallback);
        }
        viewModel.submitCallback = new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                // Only the category is trimmed, so a blank-only category counts as empty while a
                // blank-only title does not.
                if (!TextUtils.isEmpty(viewModel.getTitle()) && !TextUtils.isEmpty(viewModel.getSortTemp().trim())) {
                    NightBindingAdapters.bindTextColor(button, R.color.title_text);
                    NightBindingAdapters.bindDrawable((View) button, R.drawable.material_full_rectangle_yellow);
                } else {
                    button.setBackground(button.getContext().getResources().getDrawable(R.drawable.material_full_rectangle_grey));
                    button.setTextColor(button.getContext().getResources().getColor(R.color.h));
                }
            }
        };
        viewModel.addOnPropertyChangedCallback(viewModel.submitCallback);
    }

    /**
     * Rebuilds the tag flow with one FullSelectButton per tag, all sharing one MultiSelectHandler
     * and one MarginLayoutParams instance, then appends a plus icon as the last child.
     */
    @BindingAdapter({"add_tipview"})
    public static void addTipView(FlowLayout parent, CreateSortViewModel viewModel) {
        if (viewModel == null || viewModel.getTips() == null) {
            return;
        }

        ObservableArrayList<String> tags = viewModel.getTips();
        // Read once before the loop, so listener writes to tipsTemp during preselection don't
        // change which buttons are matched.
        String temp = viewModel.getTipsTemp();

        MultiSelectHandler handler = new MultiSelectHandler();
        handler.setTextListener(new SelectTextListener() {
            @Override
            public void onSelectionChanged(String text) {
                viewModel.setTipsTemp(text);
            }
        });

        Context context = parent.getContext();

        parent.removeAllViews();

        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.bottomMargin = AndroidUtils.dpFloatToPx(context, 5.0F);
        params.rightMargin = AndroidUtils.dpFloatToPx(context, 3.0F);

        // Worked example: with temp ["fantasy"], tag fantasy becomes "fantasy" in quotes and
        // matches, while a tag named fan does not.
        for (int index = 0; index < tags.size(); index++) {
            FullSelectButton button = new FullSelectButton(context);

            handler.register(button);
            button.setSelectLayoutInterface(handler);
            button.setText(tags.get(index));

            button.setGravity(Gravity.CENTER);
            button.setLayoutParams(params);
            parent.addView(button);

            // A tag is preselected when temp, a JSON array of names, holds it as a whole element:
            // the tag is looked for as a JSON string, quotes included.
            if (temp.contains(new Gson().toJson(tags.get(index)))) {
                handler.onButtonClick(button);
            }
        }

        // A plain TextView showing the plus drawable; no click handling is set here.
        TextView more = new TextView(context);
        more.setBackgroundResource(R.drawable.ic_sort_plus);
        more.setLayoutParams(new RelativeLayout.LayoutParams(
                AndroidUtils.dpToPx(context, 24), AndroidUtils.dpFloatToPx(context, 24.0F)
        ));

        parent.addView(more);
    }

    /**
     * Includes every field except submitCallback.
     */
    @Override
    public String toString() {
        return "CreateSortViewModel{" +
                "cover='" + cover + '\'' +
                ", title='" + title + '\'' +
                ", sorts=" + sorts +
                ", tips=" + tips +
                ", detail='" + detail + '\'' +
                ", showInput=" + showInput +
                ", inputText='" + inputText + '\'' +
                ", sortTemp='" + sortTemp + '\'' +
                ", tipsTemp='" + tipsTemp + '\'' +
                ", create=" + create +
                ", isSign=" + sign +
                '}';
    }
}
