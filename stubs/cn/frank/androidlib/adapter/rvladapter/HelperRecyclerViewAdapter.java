package cn.frank.androidlib.adapter.rvladapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for cn.frank.androidlib.adapter.rvladapter.HelperRecyclerViewAdapter (private library, not served).
 * The app only uses it as the bound of CommRlvActivity's adapter, which goes to RecyclerView.setAdapter.
 */
public abstract class HelperRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
}
