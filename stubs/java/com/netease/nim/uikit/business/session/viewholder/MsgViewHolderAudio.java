// Stand-in for the NIM UIKit library (com.netease.nim.uikit, not served): the members the app calls,
// written from its callers.
package com.netease.nim.uikit.business.session.viewholder;

import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.TimeUtil;
import com.netease.nimlib.sdk.msg.attachment.AudioAttachment;

/** Voice messages: the length in seconds. */
public class MsgViewHolderAudio extends MsgViewHolderBase {
    private TextView durationLabel;

    public MsgViewHolderAudio(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getContentResId() {
        return R.layout.nim_message_item_audio;
    }

    @Override
    public void inflateContentView() {
        durationLabel = (TextView) findViewById(R.id.message_item_audio_duration);
    }

    /**
     * Only the length is shown, and a tap does nothing because onItemClick stays empty. UIKit's
     * voice holder plays the message when it is tapped.
     */
    @Override
    public void bindContentView() {
        AudioAttachment audio = (AudioAttachment) message.getAttachment();
        durationLabel.setText(TimeUtil.getSecondsByMilliseconds(audio.getDuration()) + "\"");
    }
}
