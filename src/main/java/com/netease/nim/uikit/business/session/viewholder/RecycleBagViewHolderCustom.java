/*
 * Shows a recycle-bag alert in a chat bubble: a title with a fixed fallback, content with
 * decorated clickable spans, and a detail link. Tapping the link calls startWebview, which
 * rebuilds a stored menu item through reflection and opens a web tool activity with it as an
 * Intent extra. The menu item comes from a JSON string saved in UserPreferences under
 * "OvertimeWarn"; without it the user only sees a permission toast.
 */
package com.netease.nim.uikit.business.session.viewholder;

import android.content.Intent;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.bean.ToolItem;
import com.netease.nim.uikit.business.preference.UserPreferences;
import com.netease.nim.uikit.business.session.extension.attachment.RecycleBagAttachment;
import com.netease.nim.uikit.business.util.RegexUtil;
import com.netease.nim.uikit.common.ToastHelper;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.string.JsonUtil;
import com.netease.nim.uikit.common.util.string.StringUtil;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

//环保袋消息
public class RecycleBagViewHolderCustom extends MsgViewHolderBase {

    public TextView tv_cat_detail;
    public TextView tv_title;
    public TextView tv_content;
    /**
     * Extra key under which the reflected tool item is put into the Intent.
     */
    public static final String TOOL_NAME = "toolItem";//工具传参的名称

    public RecycleBagViewHolderCustom(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_recycle_bag_item_custom;
    }

    @Override
    public void inflateContentView() {
        tv_cat_detail = (TextView) findViewById(R.id.tv_cat_detail);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_content = (TextView) findViewById(R.id.tv_content);
    }

    @Override
    public void bindContentView() {
        try{
            RecycleBagAttachment attachment = null;
            if(message.getAttachment() instanceof RecycleBagAttachment){
                attachment = (RecycleBagAttachment) message.getAttachment();
            }
            // A non-matching attachment leaves the views untouched.
            if(attachment == null){
                return;
            }
            // An empty title falls back to a fixed default heading.
            if (StringUtil.isEmpty(attachment.getMsgTitle())) {
                tv_title.setText("环保袋监控提醒");
            }
            else {
                tv_title.setText(attachment.getMsgTitle());
            }
            String msgContent = attachment.getMsgContent();
            if (!TextUtils.isEmpty(msgContent)) {
                SpannableString spannableString = new SpannableString(msgContent);
                // RegexUtil adds spans to the content, and LinkMovementMethod makes those spans
                // respond to taps.
                SpannableString spannable = RegexUtil.decorateTrendInSpannableString(context, spannableString);
                tv_content.setText(spannable);
                tv_content.setMovementMethod(LinkMovementMethod.getInstance());
            }
            // The detail link passes null, so the stored menu item is used rather than a URL.
            tv_cat_detail.setOnClickListener(v -> {
                startWebview(null);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    //跳转到目标页面
    private void startWebview(String url){
        // The stored value is a JSON string read with an empty-string default; if it cannot be
        // turned into a ToolItem (null), no page is opened.
        Object param = UserPreferences.getParam("OvertimeWarn", "");
        ToolItem toolItem = JsonUtil.fromJson((String)param, ToolItem.class);//获取超时提醒保存到本地的对象
        if(toolItem == null){
            ToastHelper.showToast(context, "您没有该菜单的权限，请先开通权限!");
            return;
        }
        try {
            // The target activity and its item class are both loaded by name at runtime, so
            // neither has to be on this module's compile path; a missing class throws
            // ClassNotFoundException, which is printed, and nothing opens.
            Intent intent = new Intent(context, Class.forName("com.talnelin.nim.view.activity.NimToolBridgeWebViewActivity"));
            Class<?> aClass = Class.forName("com.talnelin.nim.entity.bean.NimToolItem");
            // Needs an accessible no-argument constructor; otherwise InstantiationException or
            // IllegalAccessException ends the method.
            Object o = aClass.newInstance();//反射 "com.talnelin.nim.entity.bean.NimToolItem"对象
            // With a URL only itemHtmlPushUrl is set; otherwise each menu field is copied from the
            // stored ToolItem.
            if(url != null){
                Field itemHtmlPushUrl = aClass.getDeclaredField("itemHtmlPushUrl");
                itemHtmlPushUrl.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemHtmlPushUrl.set(o, url);
            }else{
                //菜单
                Field itemId = aClass.getDeclaredField("itemId");
                itemId.setAccessible(true);
                itemId.set(o, toolItem.getItemId());


                Field itemImageSelectedUrl = aClass.getDeclaredField("itemImageSelectedUrl");
                itemImageSelectedUrl.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemImageSelectedUrl.set(o, toolItem.getItemImageSelectedUrl());

                Field itemImageUrl = aClass.getDeclaredField("itemImageUrl");
                itemImageUrl.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemImageUrl.set(o, toolItem.getItemImageUrl());

                Field itemName = aClass.getDeclaredField("itemName");
                itemName.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemName.set(o, toolItem.getItemName());

                Field itemPushType = aClass.getDeclaredField("itemPushType");
                itemPushType.setAccessible(true);//允许修改反射属性 可以设置private属性
                // The push type is fixed to "Native" rather than taken from the stored item.
                itemPushType.set(o, "Native");

                Field itemRelationId = aClass.getDeclaredField("itemRelationId");
                itemRelationId.setAccessible(true);//允许修改反射属性 可以设置private属性
                // The relation ids are joined with commas, e.g. ["a","b"] becomes "a,b"; a null
                // list stays null.
                itemRelationId.set(o, toolItem.getItemRelationId() == null ? null : TextUtils.join(",", toolItem.getItemRelationId()));

                Field itemType = aClass.getDeclaredField("itemType");
                itemType.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemType.set(o, toolItem.getItemType());

                Field parentId = aClass.getDeclaredField("parentId");
                parentId.setAccessible(true);//允许修改反射属性 可以设置private属性
                parentId.set(o, toolItem.getParentId());

                Field showNavigationBar = aClass.getDeclaredField("showNavigationBar");
                showNavigationBar.setAccessible(true);//允许修改反射属性 可以设置private属性
                showNavigationBar.set(o, toolItem.getShowNavigationBar());

                Field itemHtmlPushUrl = aClass.getDeclaredField("itemHtmlPushUrl");
                itemHtmlPushUrl.setAccessible(true);//允许修改反射属性 可以设置private属性
                itemHtmlPushUrl.set(o, toolItem.getItemHtmlPushUrl());

                // The push name is set through its setter method instead of through the field.
                Method get = aClass.getDeclaredMethod("setItemPushName", String.class);
                get.setAccessible(true);
                get.invoke(o, toolItem.getItemPushName());
            }

            // The reflected object must implement Serializable for this cast to succeed.
            intent.putExtra(TOOL_NAME, (Serializable) o);
            // SINGLE_TOP reuses the activity if it is already at the top of the task instead of
            // stacking another copy.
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
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }
}
