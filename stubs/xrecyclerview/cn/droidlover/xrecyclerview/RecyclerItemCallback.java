// Stand-in for XRecyclerView's RecyclerItemCallback: the row-click callback an adapter calls; the
// default does nothing.
package cn.droidlover.xrecyclerview;

public class RecyclerItemCallback<T, F> {
    public void onItemClick(int position, T model, int tag, F holder) {
    }
}
