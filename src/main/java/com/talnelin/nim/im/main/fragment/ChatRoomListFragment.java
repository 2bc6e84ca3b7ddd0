/*
 * Chat-room tab. The constructor registers the CHAT_ROOM tab's fragment id as its container,
 * onInit looks up the fragment in R.id.chat_rooms_fragment, and onCurrent is forwarded to that
 * fragment when it is found.
 */
package com.talnelin.nim.im.main.fragment;

import com.talnelin.nim.R;
import com.talnelin.nim.im.main.model.MainTab;

/**
 * 聊天室列表界面
 */
public class ChatRoomListFragment extends MainTabFragment {

    public ChatRoomListFragment() {
        setContainerId(MainTab.CHAT_ROOM.fragmentId);
    }

    @Override
    public void onCurrent() {
        super.onCurrent();
        // Forwarding is skipped while the lookup has not run or found nothing.
        if(fragment != null) {
            fragment.onCurrent();
        }
    }

    private ChatRoomListFragment fragment;

    @Override
    public void onInit() {
        fragment = (ChatRoomListFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.chat_rooms_fragment);
    }

}
