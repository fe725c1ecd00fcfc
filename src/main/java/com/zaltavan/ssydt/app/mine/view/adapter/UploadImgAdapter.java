/*
 * Supplies the cells of an upload-image grid from a list of image paths. Unless the delete flag is
 * set, it adds one trailing "add" cell and caps the grid at five cells. Each cell reports clicks
 * to one Callback, with the clicked view's tag holding a small JSON-like string naming the action
 * ("add", "view" or "del") and the cell position. The caller owns the path list and shares it with
 * this adapter, so any change to that list shows after the grid is refreshed.
 */
package com.zaltavan.ssydt.app.mine.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zaltavan.ssydt.R;

import java.util.List;

/**
 * @描述 GridView适配器 - 上传图片
 */
public class UploadImgAdapter extends BaseAdapter implements View.OnClickListener {

    private Context mContext;
    /**
     * The same list the caller passed in; it is not copied.
     */
    private List<String> mImgList;//图片数据
    private Callback mCallback;//回调
    private LayoutInflater mLayoutInflater;
    /**
     * True hides the add cell and every delete button, leaving only images. False shows both.
     */
    private boolean mIsDelFlag;//显示/隐藏添加、删除按钮标记

    public UploadImgAdapter(Context context, List<String> imgListEntities, Callback callback,
                            boolean delFlag) {
        mContext = context;
        mImgList = imgListEntities;
        mCallback = callback;
        mIsDelFlag = delFlag;
        mLayoutInflater = LayoutInflater.from(mContext);

    }

    /**
     * The count depends on the number of images and the flag. With the flag false, 3 images give 4
     * cells (the last is the add cell), 4 images give 5, and 6 images give 5 (all images, no add
     * cell). With the flag true, the count equals the number of images.
     */
    @Override
    public int getCount() {
        //根据标志位,判断是否显示item添加按钮
        if (!mIsDelFlag) {
            //图片超出4张时，最多显示5项
            if (mImgList.size() > 4) {
                return 5;
            } else {
                return mImgList.size() + 1;
            }
        } else {
            return mImgList.size();
        }

    }

    @Override
    public Object getItem(int position) {
        // Only positions below the image count map to a path; the add cell has no entry in the
        // list.
        return mImgList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder;
        // Recycled cells reuse their ViewHolder from the view's tag, so every branch below must
        // reset visibility, tags and listeners.
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(R.layout.item_gridview_uploadimg, null);
            viewHolder = new ViewHolder();
            viewHolder.mImageView = convertView.findViewById(R.id.iv_gridview_image);
            viewHolder.mImageDel = convertView.findViewById(R.id.iv_gridview_del);
            viewHolder.fl_add_photo = convertView.findViewById(R.id.fl_add_photo);
            viewHolder.tv_photo_num = convertView.findViewById(R.id.tv_photo_num);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        //使用添加按钮的方式去加载数据，如添加、页面view、删除处理
        if (position + 1 > mImgList.size()) {
            // The callback reads the action and position from this tag string.
            viewHolder.fl_add_photo.setTag("{\"action\": \"add\",\"position\": " + position + "}");
            viewHolder.fl_add_photo.setOnClickListener(this);
            viewHolder.mImageDel.setVisibility(View.GONE);
            viewHolder.mImageView.setVisibility(View.GONE);
            viewHolder.fl_add_photo.setVisibility(View.VISIBLE);
            viewHolder.tv_photo_num.setText(mImgList.size() + "/ 4");
        } else {
            //如果图片是图片服务器图片，则在路径后副加图片压缩处理方法
            String picPath = mImgList.get(position);
            // Paths starting with the image server's prefix get a size query appended, so the grid
            // asks the server for a small version.
            if (picPath.startsWith("http://img.photos.example/")) {
                picPath = picPath + "?imageView2/0/w/160/h/160";
            }
            // Loads with the memory cache skipped and the small placeholder shown both while
            // loading and on error.
            Glide.with(mContext)
                    .load(picPath)
                    .skipMemoryCache(true)
                    .placeholder(R.mipmap.icon_common_holder_small)
                    .error(R.mipmap.icon_common_holder_small)
                    .into(viewHolder.mImageView);
            viewHolder.mImageView.setVisibility(View.VISIBLE);
            viewHolder.mImageDel.setVisibility(View.VISIBLE);
            viewHolder.fl_add_photo.setTag("{\"action\": \"view\",\"position\": " + position + "}");
            viewHolder.fl_add_photo.setOnClickListener(this);
            viewHolder.fl_add_photo.setVisibility(View.GONE);
            // the shown picture opens the preview (its own tag is Glide's)
            final FrameLayout frame = viewHolder.fl_add_photo;
            // Clicks on the image are passed on as if the frame were clicked, so the callback gets
            // the frame's "view" tag and position.
            viewHolder.mImageView.setOnClickListener(v -> onClick(frame));
        }

        // Every cell gets a "del" tag with its position, the add cell included, though that button
        // is hidden there.
        viewHolder.mImageDel.setTag("{\"action\": \"del\",\"position\": " + position + "}");
        viewHolder.mImageDel.setOnClickListener(this);

        //根据标志位,判断是否显示item删除按钮
        if (mIsDelFlag) {
            viewHolder.mImageDel.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public void onClick(View v) {
        // All cell clicks go to the single callback, which must not be null by the time a cell is
        // tapped.
        mCallback.click(v);
    }

    /**
     * Cached child views of one cell, kept in the cell's tag so that recycling avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder {
        public FrameLayout fl_add_photo;
        public ImageView mImageView;
        public ImageView mImageDel;
        public TextView tv_photo_num;
    }

    /**
     * Implemented by the screen to react to add, view and delete taps; the view it receives is the
     * clicked view, or the frame in the case of an image tap.
     */
    public interface Callback {
        void click(View v);
    }
}
