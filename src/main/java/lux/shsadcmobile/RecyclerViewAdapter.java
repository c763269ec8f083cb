/*
 * Adapts a list of GalleryOneAlbum items to a RecyclerView, inflating a gallerycard view for each
 * holder and loading each item's image URL into it with Glide. It stores the caller's list rather
 * than a copy, so the item count and contents follow that list, and the caller must notify the
 * adapter after changing it.
 */
package lux.shsadcmobile;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.MyViewHolder> {

    /**
     * Set to the most recently inflated card. onBindViewHolder uses it only for a Context, which
     * every card shares.
     */
    public View itemView;
    private List<GalleryOneAlbum> mPhotoList;

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnai;
        MyViewHolder(View view) {
            super(view);
            thumbnai = view.findViewById(R.id.image);
        }
    }

    RecyclerViewAdapter(List<GalleryOneAlbum> photoList) {
        this.mPhotoList = photoList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gallerycard, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        GalleryOneAlbum photo = mPhotoList.get(position);

        Glide.with(itemView.getContext())
                .load(photo.getImg())
                .thumbnail(0.1f)
                .apply(new RequestOptions().fitCenter()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .dontTransform())
                .into(holder.thumbnai);
    }

    @Override
    public int getItemCount() {
        return mPhotoList.size();
    }

}
