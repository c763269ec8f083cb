/*
 * Binds a list of NewsAlbum items to cards inflated from cornercard, filling the title, author,
 * date and image through News.MyViewHolder's setters. The list is stored by reference, not copied,
 * so getItemCount always reports its current size.
 */
package lux.shsadcmobile;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Shows each NewsAlbum as a cornercard through News.MyViewHolder's binding methods.
 */
public class NewsAdapter extends RecyclerView.Adapter<News.MyViewHolder> {

    private Context mContext;
    private List<NewsAlbum> albumList;

    public NewsAdapter(Context mContext, List<NewsAlbum> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public News.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached (false), because RecyclerView attaches rows
        // itself; passing the parent gives the card the right layout params.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cornercard, parent, false);
        return new News.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(News.MyViewHolder holder, int position) {
        NewsAlbum album = albumList.get(position);
        holder.settitle(album.gettitle());
        holder.setauthor(album.getauthor());
        holder.setdate(album.getcreateddate());
        holder.setThumbnail(album.getnewsimage());
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }
}
