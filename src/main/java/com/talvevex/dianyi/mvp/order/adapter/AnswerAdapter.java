/*
 * Shows the options of one question as cells. The cell whose option id equals selectedAnswerId
 * gets a blue rounded background and a visible cancel icon, and every other cell gets a grey one.
 * The adapter keeps no click logic of its own: each cell passes its position, option and holder to
 * the registered item callback with tag 0. The caller then sets the new selection and refreshes
 * the list.
 */
package com.talvevex.dianyi.mvp.order.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.model.VqQOption;

public class AnswerAdapter extends SimpleRecAdapter<VqQOption, AnswerAdapter.ViewHolder> {

    /**
     * The vqqo id of the highlighted option. While it is null or empty, no cell is highlighted.
     */
    private String selectedAnswerId;

    public AnswerAdapter(Context ctx) {
        super(ctx);
    }

    @Override
    public ViewHolder newViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_answer;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.tv_answer.setText(data.get(position).getVqqoOption());
        // The empty check comes first, so an unset selection never reaches equals and every cell
        // takes the else branch.
        if (!TextUtils.isEmpty(selectedAnswerId) && selectedAnswerId.equals(data.get(position).getVqqoId())) {
            holder.iv_cancel_select.setVisibility(View.VISIBLE);
            holder.tv_answer.setBackground(context.getResources().getDrawable(R.drawable.shape_bluee4f_corners));
        } else {
            holder.iv_cancel_select.setVisibility(View.GONE);
            holder.tv_answer.setBackground(context.getResources().getDrawable(R.drawable.shape_c7_corners));
        }

        // The listener is replaced on each bind. The captured position is the one this cell was
        // last bound at, and it is used both for the callback argument and to read the model.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getRecItemClick() != null)
                    getRecItemClick().onItemClick(position, data.get(position), 0, holder);
            }
        });
    }

    /**
     * This only stores the id. Cells repaint only after the caller notifies the adapter, as
     * QuestionnaireAdapter does after setting it.
     */
    public void setSelectedAnswerId(String selectedAnswerId) {
        this.selectedAnswerId = selectedAnswerId;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_answer)
        TextView tv_answer;
        @BindView(R.id.iv_cancel_select)
        ImageView iv_cancel_select;

        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }
}
