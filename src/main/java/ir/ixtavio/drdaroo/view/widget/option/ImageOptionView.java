/*
 * Shows one option as a title over a three-column grid of images, one per option value. The
 * RecyclerView and its SelectableImageAdapter are set up in the constructor, and setOption then
 * collects the values' image strings in order and passes them to the adapter.
 */
package ir.ixtavio.drdaroo.view.widget.option;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.RelativeLayout;

import ir.ixtavio.drdaroo.R;
import ir.ixtavio.drdaroo.controller.webservice.AnswerObject;
import ir.ixtavio.drdaroo.view.adapter.SelectableImageAdapter;
import ir.ixtavio.drdaroo.view.widget.AppTextView;

import java.util.ArrayList;

public class ImageOptionView extends RelativeLayout {

    public ImageOptionView(Context context) {
        super(context);
        initView(context);
    }

    public AppTextView titleView;
    public RecyclerView imagesView;
    public AnswerObject.Option option;

    SelectableImageAdapter adapter;

    private void bindOption() {
        if (option != null) {
            if (!TextUtils.isEmpty(option.name)) {
                titleView.setText(option.name+" : ");
            }

            // The list keeps the order of the option values, so grid position i matches value i; a
            // null image string is added as it is.
            ArrayList<String> list = new ArrayList<>();
            for (AnswerObject.ProductOptionValue val : option.product_option_value) {
                list.add(val.image);
            }
            adapter.setItems(list);
        }
    }

    void initView(Context context) {
        inflate(context, R.layout.opt_image_view, this);
        titleView = (AppTextView) findViewById(R.id.tv_title);
        imagesView = (RecyclerView) findViewById(R.id.rv_images);
        imagesView.setLayoutManager(new GridLayoutManager(context, 3));
        // The adapter has to exist before setOption is called, since bindOption hands the items to
        // it.
        adapter = new SelectableImageAdapter(context, null);
        imagesView.setAdapter(adapter);
    }

    public void setOption(AnswerObject.Option option) {
        this.option = option;
        bindOption();
    }
}
