/*
 * Renders a custom push chat message: the title and content get emoji conversion and clickable
 * links, the images show as one picture or as rows of three that open a full-screen viewer, and up
 * to two action buttons appear. Buttons come from a cached config list, matched by the
 * attachment's subtype. A button click reads that list again and passes four things to the
 * ViewHolderCustomBtnCallback held by CommonUtil: the chosen button, a parameter map built from
 * the attachment's append data, whether the URL contains "http", and the attachment.
 * inflateContentView must run before bindContentView, because binding uses the view fields it
 * fills in.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.YtoNimCache;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nim.uikit.business.bean.QueryAllConfigBean;
import com.netease.nim.uikit.business.session.activity.ShowPicActivityNim;
import com.netease.nim.uikit.business.session.activity.YtoIMMessage;
import com.netease.nim.uikit.business.session.emoji.MoonUtil;
import com.netease.nim.uikit.business.session.extension.attachment.YtoPushAttachment;
import com.netease.nim.uikit.common.CommonUtil;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.StringUtil;

import app.util.GsonUtils2;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class YtoPushViewHolderCustom extends MsgViewHolderBase {
    // 广播调用工具类的item的恒定字段
    public static final String TOOL_NAME = "toolItem";
    public TextView tv_left;
    public TextView tv_right;
    public TextView tv_title;
    public TextView tv_content;
    private ImageView view_img1;
    private LinearLayout view_img_mul;
    /**
     * view is the divider shown whenever at least one button is visible; view2 is the divider
     * shown only when both buttons are visible.
     */
    private View view;
    private View view2;

    public YtoPushViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_ytopush_item_custom;
    }

    @Override
    public void inflateContentView() {
        tv_left = (TextView) findViewById(R.id.tv_left);
        tv_right = (TextView) findViewById(R.id.tv_right);
        view = findViewById(R.id.view);
        view2 = findViewById(R.id.view2);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
        view_img1 = (ImageView) findViewById(R.id.view_img1);
        view_img_mul = (LinearLayout) findViewById(R.id.view_img_mul);
    }


    /**
     * Scans YtoNimCache.getData() for the first config whose subtype, turned into a string by
     * prepending "", equals the attachment's subtype. Returns a fresh copy of that config's button
     * list. The result is empty when the cache is null or empty, when nothing matches, or when the
     * matched button list is null.
     */
    private ArrayList<YtoIMMessage.ListButtonApp> getListButtonApp(YtoPushAttachment messageAttachment) {
        ArrayList<QueryAllConfigBean> data = YtoNimCache.getData();
        int index = -1;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                if (messageAttachment.getSubType().equals("" + data.get(i).getSubType())) {
                    index = i;
                    break;
                }
            }
        }
        ArrayList<YtoIMMessage.ListButtonApp> listButtonAppNew = new ArrayList<>();
        // index is only set when the scan ran, so index != -1 also means data is non-null.
        if (index != -1 && data.get(index).getListButtonApp() != null) {
            for (int i = 0; i < data.get(index).getListButtonApp().size(); i++) {
                listButtonAppNew.add(data.get(index).getListButtonApp().get(i));
            }
        }
        return listButtonAppNew;
    }


    /**
     * 通知工具类需要携带的参数
     *
     * @param itemList  数据配置表中的数据
     * @param appendAPP 消息体中的参数
     */
    private Map<String, Object> getMapInit(Map<String, Object> itemList, Map<String, Object> appendAPP) {
        // Copies both maps into new HashMaps and lays appendAPP's entries over itemList's, so a
        // shared key keeps appendAPP's value. For example, {a=1,b=2} merged with {b=9} gives
        // {a=1,b=9}. Neither input is modified. A null itemList starts from an empty map, and a
        // null appendAPP leaves the copy as it is.
        Map<String, Object> itemListNew = null;
        Map<String, Object> appendAPPNew = null;

        if (itemList != null) {
            itemListNew = new HashMap<String, Object>();
            for (Map.Entry<String, Object> item : itemList.entrySet()) {
                itemListNew.put(item.getKey(), item.getValue());
            }
        }
        if (appendAPP != null) {
            appendAPPNew = new HashMap<String, Object>();
            for (Map.Entry<String, Object> item : appendAPP.entrySet()) {
                appendAPPNew.put(item.getKey(), item.getValue());
            }
        }


        if (itemListNew == null) {
            itemListNew = new HashMap<String, Object>();
        }
        if (appendAPPNew != null) {
            itemListNew.putAll(appendAPPNew);
        } else {
            // Adding an empty map changes nothing, so this branch only keeps the two cases alike.
            itemListNew.putAll(new HashMap<String, Object>());
        }

        return itemListNew;
    }



    /**
     * Flattens an attachment's append map. It copies the map, drops "appendPC", and when
     * "appendApp" holds a String, parses it through GsonUtils2.fromJsonMap and merges the parsed
     * entries into the top level through getMapInit. For example, {id=5, appendApp="{\"x\":1}"}
     * becomes {id=5, x=<parsed 1>}.
     */
    private Map<String, Object> getMapInitNew(Map<String, Object> itemList) {
        Map<String, Object> itemListNew = null;
        Map<String, Object> appendAPPNew = null;
        try {
            if (itemList != null) {
                itemListNew = new HashMap<String, Object>();
                for (Map.Entry<String, Object> item : itemList.entrySet()) {
                    itemListNew.put(item.getKey(), item.getValue());
                }
            }
            if (itemListNew == null) {
                itemListNew = new HashMap<String, Object>();
            }
            if (itemListNew.containsKey("appendPC")) {
                itemListNew.remove("appendPC");
            }
            // A non-String "appendApp" value is left in the map untouched.
            if (itemListNew.containsKey("appendApp") && itemListNew.get("appendApp") instanceof String) {
                appendAPPNew = GsonUtils2.fromJsonMap((String) itemListNew.get("appendApp"));
                itemListNew.remove("appendApp");
            }
            return getMapInit(itemListNew, appendAPPNew);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemListNew;
    }

    /**
     * Appends the map entries to the button URL as query parameters.
     */
    private String getUrlInit(YtoIMMessage.ListButtonApp btnData, Map<String, Object> initMap) {
        try {
            if (initMap != null) {
                if (btnData != null && initMap.size() > 0) {
                    String btnUrl = btnData.getUrl();
                    boolean hasSymbol = btnUrl.contains("?");
                    StringBuffer btnUrlNew = new StringBuffer(btnUrl);
                    if (StringUtil.isStringValid(btnUrl)) {
                        int index = 0;
                        for (Map.Entry<String, Object> item : initMap.entrySet()) {
                            // index only marks the first entry, which gets "?" unless the URL
                            // already has a query; the others always get "&".
                            if (index == 0) {
                                if (!hasSymbol) {
                                    btnUrlNew.append("?" + item.getKey() + "=" + item.getValue());
                                } else {
                                    btnUrlNew.append("&" + item.getKey() + "=" + item.getValue());
                                }
                                index++;
                            } else {
                                btnUrlNew.append("&" + item.getKey() + "=" + item.getValue());
                            }
                        }
                        // The button object itself is changed, so calling this again on the same
                        // button appends the parameters a second time.
                        btnData.setUrl(btnUrlNew.toString());
                        return btnUrlNew.toString();
                    }
                }
                return "";
            } else {
                return btnData.getUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Returns early for attachments of any other type. The whole body sits in a try, so a failure
     * is only logged and the item can stay partly bound.
     */
    @Override
    public void bindContentView() {

        try {
            YtoPushAttachment messageAttachment = null;
            if (message.getAttachment() instanceof YtoPushAttachment) {
                messageAttachment = (YtoPushAttachment) message.getAttachment();
            }
            if (messageAttachment == null) {
                return;
            }
            // Emoji text is turned into images, LinkMovementMethod makes links in the text
            // clickable, and a long press goes to the base holder's long-click listener.
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tv_title, messageAttachment.getTitle(), 0);
            tv_title.setMovementMethod(LinkMovementMethod.getInstance());
            tv_title.setOnLongClickListener(longClickListener);

            String content = messageAttachment.getContent();
            MoonUtil.identifyFaceExpression(NimUIKit.getContext(), tv_content, content, 0);
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            tv_content.setOnLongClickListener(longClickListener);

            // The image area is rebuilt on every bind before the buttons are set up.
            initImg(messageAttachment);
            final ArrayList<YtoIMMessage.ListButtonApp> data = getListButtonApp(messageAttachment);
            // One button shows only the left text and the first divider. Two or more show both,
            // and any buttons past the second are ignored. With none, everything is hidden and the
            // texts are cleared, so a recycled holder does not keep an earlier message's buttons.
            if (data != null && data.size() != 0) {
                if (data.size() == 1) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.GONE);
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.GONE);

                    tv_left.setText(data.get(0).getName());
                    tv_right.setText("");
                } else if (data.size() >= 2) {
                    tv_left.setVisibility(View.VISIBLE);
                    tv_right.setVisibility(View.VISIBLE);
                    view.setVisibility(View.VISIBLE);
                    view2.setVisibility(View.VISIBLE);

                    tv_left.setText(data.get(0).getName());
                    tv_right.setText(data.get(1).getName());
                }
                final YtoPushAttachment finalMessageAttachment = messageAttachment;
                // hasSymbol is taken from the list captured at bind time, but the button handed to
                // the callback comes from a fresh lookup at click time, so it reflects the cache
                // as it is then. Nothing happens if no callback is registered.
                tv_left.setOnClickListener(v -> {
                    boolean hasSymbol = data.get(0).getUrl().contains("http");
                    if (CommonUtil.getMycustomBtnCallback() != null) {
                        final ArrayList<YtoIMMessage.ListButtonApp> getData = getListButtonApp(finalMessageAttachment);
                        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(hasSymbol, getData.get(0), getMapInitNew(finalMessageAttachment.getAppend()), finalMessageAttachment);
                    }
                });
                tv_right.setOnClickListener(v -> {
                    boolean hasSymbol = data.get(1).getUrl().contains("http");
                    if (CommonUtil.getMycustomBtnCallback() != null) {
                        final ArrayList<YtoIMMessage.ListButtonApp> getData = getListButtonApp(finalMessageAttachment);
                        CommonUtil.getMycustomBtnCallback().ClickBtnCallback(hasSymbol, getData.get(1), getMapInitNew(finalMessageAttachment.getAppend()), finalMessageAttachment);
                    }
                });
            } else {
                tv_left.setVisibility(View.GONE);
                tv_right.setVisibility(View.GONE);
                view.setVisibility(View.GONE);
                view2.setVisibility(View.GONE);
                tv_left.setText("");
                tv_right.setText("");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Both containers are hidden and old rows removed first, because this holder is reused for
     * other messages. One image uses view_img1. More images are laid out in rows of three, where
     * numberLine is size/3 rounded up.
     */
    private void initImg(YtoPushAttachment messageAttachment) {
        final ArrayList<String> imgData = messageAttachment.getImageList();
        view_img1.setVisibility(View.GONE);
        view_img_mul.setVisibility(View.GONE);
        view_img_mul.removeAllViews();
        if (imgData != null && imgData.size() > 0) {
            if (imgData.size() == 1) {
                view_img1.setVisibility(View.VISIBLE);
                showImgAndClik(view_img1, imgData, 0);
            } else {
                view_img_mul.setVisibility(View.VISIBLE);
                boolean isDiv = imgData.size() % 3 == 0 ? true : false;
                // For example, 5 images give 5/3 = 1, plus 1 because 5 is not divisible by 3, so 2
                // rows. The first row shows indexes 0 to 2; the last row shows 3 and 4, with img3
                // hidden.
                int numberLine = imgData.size() / 3;
                if (!isDiv) {
                    numberLine += 1;
                }
                for (int i = 1; i <= numberLine; i++) {
                    // Each row is inflated without a parent and added to view_img_mul at the end
                    // of its loop pass.
                    View convertView = LayoutInflater.from(context).inflate(R.layout.nim_ytopush_img_item, null);
                    ImageView img1 = (ImageView) convertView.findViewById(R.id.view_img2_1);
                    int index = (i - 1) * 3;
                    showImgAndClik(img1, imgData, index);

                    ImageView img2 = (ImageView) convertView.findViewById(R.id.view_img2_2);
                    ImageView img3 = (ImageView) convertView.findViewById(R.id.view_img2_3);
                    if (!isDiv) {
                        if (i == numberLine) {
                            // A remainder of 1 shows only img1 in the last row; a remainder of 2
                            // shows img1 and img2.
                            if (imgData.size() % 3 == 1) {
                                img2.setVisibility(View.GONE);
                                img3.setVisibility(View.GONE);
                            } else if (imgData.size() % 3 == 2) {
                                img3.setVisibility(View.GONE);
                                showImgAndClik(img2, imgData, index + 1);
                            }
                        } else {
                            showImgAndClik(img2, imgData, index + 1);
                            showImgAndClik(img3, imgData, index + 2);
                        }
                    } else {
                        showImgAndClik(img2, imgData, index + 1);
                        showImgAndClik(img3, imgData, index + 2);
                    }
                    // This local view shadows the field; it is the row's own bottom divider,
                    // hidden on the last row only.
                    final View view = convertView.findViewById(R.id.view);
                    view.setVisibility(i == numberLine ? View.GONE : View.VISIBLE);
                    view_img_mul.addView(convertView);
                }
            }
        }
    }

    /**
     * Glide loads the URL at index, caching both the source and the resized result on disk. A tap
     * opens ShowPicActivityNim with every URL under "imgUrlArr" and the tapped position under
     * "Click_Index", so the viewer can start on that image.
     */
    private void showImgAndClik(ImageView view, final ArrayList<String> imgData, final int index) {
        Glide.with(context).load(imgData.get(index)).diskCacheStrategy(DiskCacheStrategy.ALL).into(view);
        view.setOnClickListener(v -> {
            Intent intent = new Intent(context, ShowPicActivityNim.class);
            String[] strArr = new String[imgData.size()];
            for (int j = 0; j < imgData.size(); j++) {
                strArr[j] = imgData.get(j);
            }
            intent.putExtra("imgUrlArr", strArr);
            intent.putExtra("Click_Index", index);
            context.startActivity(intent);
        });
    }


    /**
     * Loads the activity class and the item bean class by name through reflection and creates the
     * bean with its no-argument constructor. When url is non-null, it sets the bean's private
     * fields itemHtmlPushUrl and itemName. The bean goes under TOOL_NAME and isLog under
     * "navigate". Reflection failures are logged and no activity starts.
     */
    private void startWebview(String url, String isLog, String title) {
        try {
            Intent intent = new Intent(context, Class.forName("com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity"));
            Object object = Class.forName("com.talnelin.nim.entity.bean.NimToolItem").newInstance();
            if (url != null) {
                Field itemHtmlPushUrl = Class.forName("com.talnelin.nim.entity.bean.NimToolItem").getDeclaredField("itemHtmlPushUrl");
                itemHtmlPushUrl.setAccessible(true);
                itemHtmlPushUrl.set(object, url);
                Field itemName = Class.forName("com.talnelin.nim.entity.bean.NimToolItem").getDeclaredField("itemName");
                itemName.setAccessible(true);
                itemName.set(object, title);
            }
            intent.putExtra(TOOL_NAME, (Serializable) object);
            intent.putExtra("navigate", isLog);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the web view activity if it is already on top
            // instead of stacking another one.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the activity class registered in CommonUtil. If none is registered, it shows a toast
     * and returns; otherwise it passes url, isLog and title as "webviewURL", "navigate" and
     * "title".
     */
    private void startWebviewOther(String url, String isLog, String title) {
        if (CommonUtil.getBridgeWebViewActivity() == null) {
            Toast.makeText(context, "Webview界面没有初始化", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, CommonUtil.getBridgeWebViewActivity());
        intent.putExtra("webviewURL", url);
        intent.putExtra("navigate", isLog);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);

    }

    /**
     * Implemented by the host app and read through CommonUtil.getMycustomBtnCallback(). It
     * receives whether the button URL contains "http", the button config, the flattened map from
     * getMapInitNew, and the message attachment.
     */
    public interface ViewHolderCustomBtnCallback {
        void ClickBtnCallback(boolean hasSymbol, YtoIMMessage.ListButtonApp ListButtonApp, Map<String, Object> mapInit, YtoPushAttachment attachment);
    }


}
