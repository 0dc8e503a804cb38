/*
 * Binds Message items to item_message rows. A tap first reports an unread message's mId to the
 * OnReadListener, then passes the row to the item callback. The adapter never changes mFlagRead
 * itself, so the dot and the report follow the data it was given until that data is replaced.
 */
package com.talvevex.dianyi.mvp.home.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.model.Message;
import com.talvevex.dianyi.util.DateUtils;

/**
 * One row per message: source, time, text and a dot while it is unread (mFlagRead 0). Tapping an
 * unread row reports it to the OnReadListener, then the row goes to the item callback.
 */
public class MessageAdapter extends SimpleRecAdapter<Message, MessageAdapter.ViewHolder> {

    /**
     * May be null, in which case taps on unread rows are not reported.
     */
    private OnReadListener onReadListener;

    public MessageAdapter(Context context, OnReadListener onReadListener) {
        super(context);
        this.onReadListener = onReadListener;
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_message;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Final so that the click listener acts on this same message object.
        final Message message = data.get(position);
        holder.tvSource.setText(message.getMSCName());
        holder.tvTime.setText(DateUtils.DateToString(message.getMTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        holder.tvContent.setText(message.getMContentText());
        // Only the value 0 shows the dot; any other value hides it.
        holder.viewUnread.setVisibility(message.getMFlagRead() == 0 ? View.VISIBLE : View.GONE);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reported only while the message is marked unread, and before the item callback
                // runs, so the read handler sees the tap first.
                if (message.getMFlagRead() == 0 && onReadListener != null)
                    onReadListener.onRead(message.getMId());
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, message, 0, holder);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_source)
        TextView tvSource;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_content)
        TextView tvContent;
        @BindView(R.id.view_unread)
        View viewUnread;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds the @BindView fields to the children of itemView.
            KnifeKit.bind(this, itemView);
        }
    }
}
