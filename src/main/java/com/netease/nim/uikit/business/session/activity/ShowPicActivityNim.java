/*
 * Shows a full-screen, swipeable gallery of the images whose addresses or base64 data strings
 * arrive in the launching Intent. onCreate sets the activity as the context, reads the starting
 * index, then calls initView to bind views and read the string array, then loadImg. That order
 * matters because loadImg reads both the views and the array. loadImg builds one zoomable
 * PhotoView per entry, has Glide fill it, and hands the list to ImagePager. MyPagerChangeListener
 * keeps the "n /" counter current and closes the screen or shows a toast at the ends.
 */
package com.netease.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.netease.nim.uikit.R;

import app.util.AppLogger;
import app.util.common.tools.StringUtils;
import app.ui.statusbar.StatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class ShowPicActivityNim extends Activity {

    private static final String TAG = "ShowPicActivity";
    private ViewPager viewpager;
    private List<ImageView> imageViewList;
    /**
     * Starts empty, but initView replaces it with the Intent extra, which can be null; loadImg
     * checks for that.
     */
    private String[] imgUrlArr = {};

    private TextView allCount, nowCount;
    /**
     * Image count, used as the modulus for the page counter; it stays 0 when no array was passed.
     */
    private int picnum = 0;
    private Context context;

    /**
     * Page to open first, read from the "Click_Index" extra with 0 as the default.
     */
    private int clickIndex = 0;

    /**
     * Only these three data-URI prefixes count as inline images; any other string goes to Glide
     * unchanged as an address.
     */
    private boolean isBase64Img(String img) {
        return StringUtils.isNotEmpty(img) && (img.startsWith("data:image/png;base64,") || img.startsWith("data:image/*;base64,") || img.startsWith("data:image/jpg;base64,"));
    }


    /**
     * 控件加载
     *
     * @Title:initView
     * @return:void
     */
    public void initView() {
        viewpager = (ViewPager) findViewById(R.id.view_pager_show);
        nowCount = (TextView) findViewById(R.id.nowCount);
        allCount = (TextView) findViewById(R.id.allCount);
        Intent intent = getIntent();
        if (intent != null) {
            // Overwrites the default empty array with whatever the Intent carries, including null.
            imgUrlArr = intent.getStringArrayExtra("imgUrlArr");
        }
    }

    /**
     * 图片加载方法
     *
     * @Title:loadImg
     * @return:void
     */
    public void loadImg() {
        imageViewList = new ArrayList<ImageView>();
        if (imgUrlArr != null) {
            if (imgUrlArr.length > 0) {
                // The total is written only when there is at least one image, so an empty array
                // leaves the layout's own text.
                allCount.setText(" " + imgUrlArr.length);
            }
            for (int i = 0; i < imgUrlArr.length; i++) {
                String imgUrl = imgUrlArr[i];
                byte[] bytes = null;
                if (isBase64Img(imgUrl)) {
                    // Keeps the text after the first comma, e.g. "data:image/png;base64,AAAA"
                    // becomes "AAAA", which is then decoded to raw bytes.
                    imgUrl = imgUrl.split(",")[1];
                    bytes = Base64.decode(imgUrl, Base64.DEFAULT);
                }
                PhotoView photoView = new PhotoView(context);
                AppLogger.d(TAG, "地址>>>" + imgUrlArr[i]);
                // Glide gets the decoded byte array for data URIs and the original string
                // otherwise; on failure it shows the img_load_fail image.
                Glide.with(context).load(bytes == null ? imgUrl : bytes)
                        .error(R.mipmap.img_load_fail)
                        .listener(new RequestListener<Drawable>() {

                            // Both callbacks return false, so Glide still applies its normal
                            // handling and sets the error image or the loaded drawable on the
                            // view.
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                return false;
                            }
                        })
                        .into(photoView);
                photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageViewList.add(photoView);
            }
            picnum = imgUrlArr.length;
        }
        // 一个适配器
        ImagePager pager = new ImagePager(this, imageViewList);
        viewpager.setAdapter(pager);
        viewpager.setOnPageChangeListener(new MyPagerChangeListener());
        viewpager.setCurrentItem(clickIndex);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_show_pic_nim);
        StatusBarHelper.setStatusBarColor(this, 0xFF000000);
        context = this;
        clickIndex = getIntent().getIntExtra("Click_Index", 0);
        initView();
        loadImg();
    }

    /**
     * Tracks the selected page and the scroll state, because onPageScrolled needs both to detect
     * the edge cases.
     */
    public class MyPagerChangeListener implements ViewPager.OnPageChangeListener {
        public int currentImg = 0;
        public int currentPageScrollStatus = 0;

        // 当页面状态发生改变时调用， state:0 空闲，1：正在拖动，2：正在滑向最终位置
        @Override
        public void onPageScrollStateChanged(int state) {
            currentPageScrollStatus = state;
            AppLogger.d(TAG, "state>>>" + state);
        }

        // 当页面被滑动时调用
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            AppLogger.i(TAG, "position:" + position + "positionOffset:"
                    + positionOffset + "positionOffsetPixels:"
                    + positionOffsetPixels);
            // With 3 images, position 0 gives "1 /", position 1 gives "2 /", and position 2 gives
            // 3 % 3 = 0, which is shown as "3 /".
            if ((position + 1) % picnum == 0) {
                nowCount.setText(picnum + " /");
            } else {
                nowCount.setText((position + 1) % picnum + " /");
            }
            if (currentImg == 0) {
                // State 1 means the user is dragging; zero pixel offset on the first page closes
                // the activity.
                if (positionOffsetPixels == 0 && currentPageScrollStatus == 1) {
                    ShowPicActivityNim.this.finish();
                }
            } else if (currentImg == imgUrlArr.length - 1) {
                // State 2 means the pager is settling; at zero offset on the last page a toast
                // says there is no next image.
                if (positionOffsetPixels == 0 && currentPageScrollStatus == 2) {
                    Toast.makeText(context, "没有下一张啦", Toast.LENGTH_LONG).show();
                }
            }
        }

        // 当新的页面被选中时调用
        @Override
        public void onPageSelected(int position) {
            viewpager.setCurrentItem(position);
            // Stored so onPageScrolled can tell whether the first or the last page is showing.
            currentImg = position;
            if ((position + 1) % picnum == 0) {
                nowCount.setText(picnum + " /");
            } else {
                nowCount.setText((position + 1) % picnum + " /");
            }
        }

    }

    /**
     * Serves the views built in advance rather than creating them per page; each view object is
     * its own page key.
     */
    public class ImagePager extends PagerAdapter {

        private Context context;
        private List<ImageView> imageViews;

        public ImagePager(Context context, List<ImageView> imageViews) {
            this.context = context;
            this.imageViews = imageViews;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public View instantiateItem(ViewGroup container, int position) {
            ImageView imageView = imageViews.get(position);
            // Tapping any image closes the gallery.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    finish();
                }
            });
            // The same view instance is added again whenever its page returns, so destroyItem must
            // have removed it first, because a view can have only one parent.
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object obj) {
            // Identity works because instantiateItem returns the view itself as the key object.
            return view == obj;
        }

    }

}
