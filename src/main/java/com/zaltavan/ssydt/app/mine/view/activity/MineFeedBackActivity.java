/*
 * Collects a text report and up to four album images and submits them as feedback. Picked images
 * are held as local paths in mImgList and uploaded one by one after compression. Each successful
 * upload maps its path to the returned URL in mUploadedUrls and appends that URL to mComparedList,
 * which is the list sent on submit. Deleting an image or re-picking from the album keeps these
 * three collections in step by dropping the URLs of paths that are no longer selected. Submitting
 * sends the text plus any finished uploads, and a successful feedback call closes the screen.
 */
package com.zaltavan.ssydt.app.mine.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.base.BaseActivity;
import com.common.parse.GsonManager;
import com.common.parse.JsonManager;
import com.common.utils.PhotoUtil;
import com.common.widget.CpTextWatch;
import com.coorchice.library.SuperTextView;
import com.zaltavan.ssydt.R;
import com.zaltavan.ssydt.app.common.controller.CommonController;
import com.zaltavan.ssydt.app.common.controller.UploadImageController;
import com.zaltavan.ssydt.app.common.controller.callback.FeedBackCallBack;
import com.zaltavan.ssydt.app.common.controller.callback.UploadImageCallBack;
import com.zaltavan.ssydt.app.common.model.FeedBackEntity;
import com.zaltavan.ssydt.app.common.view.activity.PhotoViewListActivity;
import com.zaltavan.ssydt.app.mine.model.UploadInfoEntity;
import com.zaltavan.ssydt.app.mine.view.adapter.UploadImgAdapter;
import com.zaltavan.ssydt.utils.CompressHelper;
import com.zaltavan.ssydt.utils.PermissionTipsUtil;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineFeedBackActivity extends BaseActivity implements FeedBackCallBack {
  private final static int REQUEST_ALBUM = 222;//从相册选择照片请求码
  private CommonController mCommonController = new CommonController();
  @BindView(R.id.et_feedback_content) EditText etFeedbackContent;
  private UploadImageController mUploadImageController = new UploadImageController();
  @BindView(R.id.tv_feedback_submit) SuperTextView tvFeedbackSubmit;
  @BindView(R.id.rv_feedback) GridView gvFeedback;
  private UploadImgAdapter uploadImgAdapter;
  /**
   * Holds the local paths shown in the grid; the adapter reads this same list, and the album
   * picker is given it.
   */
  private ArrayList<String> mImgList = new ArrayList<>();
  /**
   * Holds uploaded URLs in the order their uploads finished, not in grid order. This is the image
   * list that gets submitted.
   */
  private List<String> mComparedList = new ArrayList<>();
  // Local path of each picked image mapped to the URL its upload returned.
  private Map<String, String> mUploadedUrls = new HashMap<>();
  private RxPermissions mRxPermissions;
  @BindView(R.id.tv_feedback_number) TextView tvFeedbackNumber;

  @Override
  public int bindLayout() {
    return R.layout.activity_mine_feedback;
  }

  @Override
  public void initView(Bundle savedInstanceState) {
    mRxPermissions = new RxPermissions(this);
    uploadImgAdapter =
        new UploadImgAdapter(MineFeedBackActivity.this, mImgList, this::doClickTakePhoto, false);
    gvFeedback.setAdapter(uploadImgAdapter);
    etFeedbackContent.addTextChangedListener(new CpTextWatch() {
      @Override
      public void afterTextChanged(Editable editable) {
        // Shows the current length over 200, so 37 characters displays 37/200. The counter itself
        // does not limit input.
        tvFeedbackNumber.setText(editable.toString().length() + "/200");
      }
    });
  }

  @Override
  public void getData() {

  }

  public static void launch(Activity activity) {
    Intent intent = new Intent(activity, MineFeedBackActivity.class);
    activity.startActivity(intent);
  }

  private void doClickTakePhoto(View view) {
    // The tapped view's tag holds a JSON UploadInfoEntity carrying the action and the image
    // position.
    UploadInfoEntity uploadInfoEntity =
        GsonManager.gsonToBean((String) view.getTag(), UploadInfoEntity.class);
    switch (uploadInfoEntity.getAction()) {
      case "add":
        mRxPermissions.request(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
            .subscribe(isCan -> {
              if (isCan) {
                // Passes the current paths and a cap of four. The result arrives in
                // onActivityResult under REQUEST_ALBUM.
                PhotoUtil.openAlbumSelectPhotos(MineFeedBackActivity.this, mImgList, 4, REQUEST_ALBUM);
              } else {
                PermissionTipsUtil.permissionTips(MineFeedBackActivity.this,
                    "请在设置->应用管理->时事一点通->权限管理\n"+"开启存储空间权限\n"+"开启拍照状态权限\n"+"避免影响正常功能的使用");
              }
            });
        break;
      case "del":
        String removedUrl = null;
        if (mImgList.size() != 0) {
          // The path at the given position is removed first, and the removed path is used as the
          // map key. A path whose upload has not finished yields a null URL, so nothing else
          // changes.
          removedUrl = mUploadedUrls.remove(mImgList.remove(uploadInfoEntity.getPosition()));
        }
        // mComparedList is in completion order and can miss pending uploads, so the URL is removed
        // by value.
        if (removedUrl != null) {
          mComparedList.remove(removedUrl);
        }
        uploadImgAdapter.notifyDataSetChanged();
        break;
      case "view":
        PhotoViewListActivity.launch(MineFeedBackActivity.this, JsonManager.beanToJson(mImgList),
            uploadInfoEntity.getPosition());
        break;
      default:
        break;
    }
  }

  private void submitFeedBack() {
    String feedBackContent = etFeedbackContent.getText().toString();
    // Rejects the submit only when the text is empty and no upload has finished. Images that are
    // still uploading are left out of both this check and the request.
    if (TextUtils.isEmpty(feedBackContent) && mComparedList.size() == 0) {
      showMsg("请补充详细问题和意见");
      return;
    }
    FeedBackEntity mFeedBackEntity = new FeedBackEntity();
    mFeedBackEntity.setDescribeContent(feedBackContent);
    // The image list is left unset when there are no uploaded URLs.
    if (mComparedList.size() > 0) {
      mFeedBackEntity.setImageList(mComparedList);
    }
    mCommonController.feedBack(mFeedBackEntity, this);
  }

  private void postPhoto() {
    List<String> removeUrlList = new ArrayList<>();
    // Selects the paths that still need uploading: those without the fixed remote prefix and
    // without a recorded URL.
    for (int i = 0; i < mImgList.size(); i++) {
      // already uploaded images are skipped
      if (!mImgList.get(i).startsWith("http://img.example/")
          && !mUploadedUrls.containsKey(mImgList.get(i))) {
        removeUrlList.add(mImgList.get(i));
      }
    }
    if (removeUrlList.size() != 0) {
      // One loading dialog is shown for the whole batch. The first success or cancel callback
      // closes it, even if other uploads are still running.
      mLoadingDialog.show(MineFeedBackActivity.this, "正在压缩图片");
      for (String localPath : removeUrlList) {
      // Each path is compressed and uploaded on its own, so the callback can tie the returned URL
      // back to that exact local path.
      CompressHelper.starCompressImgs(this, new ArrayList<>(Collections.singletonList(localPath)), file -> {
        String path = file.getAbsolutePath();
        mUploadImageController.putFeedBack(path, new UploadImageCallBack() {
          @Override
          public void uploadUserHeadSuccess(String feedBackUrl) {
            // The path may have been deleted or replaced by a re-pick while uploading, or recorded
            // by an earlier upload. In those cases the URL is discarded, so the three collections
            // stay consistent.
            if (mImgList.contains(localPath) && !mUploadedUrls.containsKey(localPath)) {
              mUploadedUrls.put(localPath, feedBackUrl);
              mComparedList.add(feedBackUrl);
            }
            mLoadingDialog.cancel();
          }

          @Override
          public void showError() {
          }

          @Override
          public void hideError() {
          }

          @Override
          public void showMsg(String msg) {
          }

          @Override
          public void showLoadingDialog() {
          }

          @Override
          public void cancelLoadingDialog() {
            mLoadingDialog.cancel();
          }
        });
      });
      }
    }
  }

  //处理相册回调
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      switch (requestCode) {
        case REQUEST_ALBUM:
          if (data == null) {
            return;
          }
          ArrayList<String> images = data.getStringArrayListExtra("select_result");
          // The album result replaces the whole selection rather than adding to it.
          mImgList.clear();
          mImgList.addAll(images);
          // Iterates over a copy of the keys because entries are removed from the map inside the
          // loop. If a and b were uploaded and the new selection is b and c, a's URL is dropped
          // from both collections and only c is uploaded next.
          for (String path : new ArrayList<>(mUploadedUrls.keySet())) {
            if (!mImgList.contains(path)) {
              mComparedList.remove(mUploadedUrls.remove(path));
            }
          }
          uploadImgAdapter.notifyDataSetChanged();
          postPhoto();
          break;
        default:
          break;
      }
    }
  }

  @OnClick({R.id.tv_feedback_submit}) @Override public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_feedback_submit:
        submitFeedBack();
        break;
      default:
        break;
    }
  }

  @Override
  public void feedBackSuccess() {
    // This activity was passed to feedBack as its callback, and a success closes the screen.
    finish();
  }
}
