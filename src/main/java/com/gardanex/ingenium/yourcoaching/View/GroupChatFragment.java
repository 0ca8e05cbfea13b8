/*
 * Shows the conversation name and unread count from the fragment's string arguments "name" and
 * "unreadMessageCount", with a close button that hides container and shows rlContent again. The
 * host passes both layouts in the constructor and must set the arguments before the view is
 * created, since requireArguments throws when there are none.
 */
package com.gardanex.ingenium.yourcoaching.View;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gardanex.ingenium.yourcoaching.R;

/**
 * The course conversation named in the arguments, shown in container over the course content;
 * closing it brings rlContent back.
 */
public class GroupChatFragment extends Fragment {

    private RelativeLayout rlContent;
    private FrameLayout container;

    public GroupChatFragment(RelativeLayout rlContent, FrameLayout container) {
        this.rlContent = rlContent;
        this.container = container;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_chat, parent, false);
        ((TextView) view.findViewById(R.id.tvName)).setText(requireArguments().getString("name"));
        ((TextView) view.findViewById(R.id.tvUnreadCount)).setText(requireArguments().getString("unreadMessageCount"));
        view.findViewById(R.id.btnClose).setOnClickListener(v -> {
            // Closing only swaps visibility; the fragment is not removed from container.
            container.setVisibility(View.GONE);
            rlContent.setVisibility(View.VISIBLE);
        });
        return view;
    }
}
