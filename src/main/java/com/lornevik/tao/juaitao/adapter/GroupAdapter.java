/*
 * Lists open group purchases with the creator's avatar and name, how many members are still
 * missing, a remaining-time countdown, and either a join control or a share label. The label shows
 * when the signed-in user created the group. The host runs the countdown by calling decrease,
 * which takes 1000 ms off every group's createTime and rebinds all rows. onBindViewHolder compares
 * the row's tag with the group's gid and refills the static parts only when they differ, so a tick
 * redraws just the time text. Clicks reach the listener given to setListener, with a flag for
 * whether the user is the creator.
 */
package com.lornevik.tao.juaitao.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.tao.juaitao.R;
import com.lornevik.tao.juaitao.bean.Group;
import com.lornevik.tao.juaitao.bean.User;
import com.lornevik.tao.juaitao.imageloader.ImageLoader;
import com.lornevik.tao.juaitao.listener.OnSelectedComplete;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.utils.CommonUtils;
import com.lornevik.tao.juaitao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class GroupAdapter extends RecyclerView.Adapter<GroupAdapter.GroupViewHolder> {

    /**
     * Groups are copied in here, so later changes to the caller's list do not change the rows. A
     * null or empty list leaves the adapter empty.
     */
    private List<Group> mGroups = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;
    private OnSelectedComplete<Group> mListener;
    private static final String TIME_TEXT = "剩余";
    private static final String CHA_PREFIX = "还差";
    private static final String CHA_SUFFIX = "人成团";

    public GroupAdapter(Context context, List<Group> groups) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(context);
        if (!CommonUtils.isEmptyList(groups)) {
            mGroups.addAll(groups);
        }
    }

    @Override
    public GroupViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.grouping_item, null);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(GroupViewHolder holder, int position) {
        final Group group = mGroups.get(position);
        // The tag holds the gid last bound to this row view, or null for a freshly inflated one.
        Object gid = holder.itemView.getTag();
        final boolean me;
        // When the tag equals this gid, the avatar, texts, visibility and click listener from the
        // earlier bind are kept as they are.
        if (gid == null || !gid.equals(group.gid)) {
            ImageLoader.displayIconImage(group.creator.profileUrl, holder.mImageView);
            holder.nameTextView.setText(group.creator.name);
            holder.chaTextView.setText(CHA_PREFIX+ group.cha + CHA_SUFFIX);
            // The flag is final so the click listener can capture the creator check made at bind
            // time.
            me = isMe(group);
            if (me) {
                holder.goGroup.setVisibility(View.INVISIBLE);
                holder.mShareTextView.setVisibility(View.VISIBLE);
            } else {
                holder.goGroup.setVisibility(View.VISIBLE);
                holder.mShareTextView.setVisibility(View.INVISIBLE);
            }
            holder.itemView.setTag(group.gid);
            // mListener is read only at click time, so setListener may come after binding but must
            // come before the first click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onComplete(me, group);
                }
            });
        }
        // This line runs on every bind, including ticks. createTime is treated as remaining
        // milliseconds.
        holder.remainTimeTextView.setText(TIME_TEXT + getTime(group.createTime));
    }

    /**
     * Returns false when no user is signed in. Otherwise it matches the signed-in uid against the
     * group's creatorId.
     */
    private boolean isMe(Group group) {
        User user = App.getInstance().user;
        if (user == null) {
            return false;
        }
        return user.uid.equals(group.creatorId);
    }

    /**
     * An inner class rather than static, so each holder is tied to its adapter instance.
     */
    class GroupViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        RoundImageView mImageView;
        @BindView(R.id.go_group)
        View goGroup;
        @BindView(R.id.name)
        TextView nameTextView;
        @BindView(R.id.cha)
        TextView chaTextView;
        @BindView(R.id.remain_time)
        TextView remainTimeTextView;
        @BindView(R.id.share)
        TextView mShareTextView;

        public GroupViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setListener(OnSelectedComplete<Group> listener) {
        mListener = listener;
    }

    /**
     * Each call counts every group down by one second. Callers tick it once per second to drive
     * the countdown.
     */
    public void decrease() {
        if (!CommonUtils.isEmptyList(mGroups)) {
            for(Group group : mGroups) {
                group.createTime -= 1000;
            }
            // The whole list is rebound, but the gid tag check limits the work to the time text.
            notifyDataSetChanged();
        }
    }

    /**
     * Integer division splits milliseconds without zero padding, e.g. 3725000 gives 3725 s, then 1
     * hour, 125 s left, 2 minutes, 5 seconds, so "1:2:5".
     */
    private String getTime(long remain) {
        remain /= 1000;
        long hour = remain / 3600;
        remain = remain % 3600;
        long minutes = remain / 60;
        remain = remain % 60;
        long second = remain;
        StringBuilder builder = new StringBuilder();
        builder.append(hour).append(":").append(minutes).append(":").append(second);
        return builder.toString();
    }

    /**
     * A null or empty list is ignored and no refresh is sent.
     */
    public void addGroups(List<Group> groups) {
        if (!CommonUtils.isEmptyList(groups)) {
            this.mGroups.addAll(groups);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }
}
