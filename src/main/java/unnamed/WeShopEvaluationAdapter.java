/*
 * Backs the evaluation view's photo grid with a list of AlbumPhoto items. The constructor keeps
 * the caller's list object, so changes made through getItems or getItemAt show up here. Items of
 * type 3 render as the add-photo button. Other items render as a photo cell whose mask shows
 * upload progress and whose delete button appears only when removable is nonzero. PhotoUploadTask
 * and UploadResetRunnable change those fields and call notifyDataSetChanged, which runs getView
 * again.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zhui.client3767042.R;
import cn.zhui.client3767042.view.WeShopEvaluationView;

import java.util.ArrayList;

public final class WeShopEvaluationAdapter extends BaseAdapter {

	final WeShopEvaluationView evaluationView;
	private LayoutInflater inflater;
	/**
	 * The empty list created here is replaced by the constructor's argument.
	 */
	private ArrayList<AlbumPhoto> items = new ArrayList<AlbumPhoto>();

	public WeShopEvaluationAdapter(WeShopEvaluationView evaluationView,ArrayList<AlbumPhoto> items) {
		this.evaluationView = evaluationView;
		this.items = items;
		inflater = LayoutInflater.from(WeShopEvaluationView.getActivity(evaluationView));
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}
	public ArrayList<AlbumPhoto> getItems() {
		return items;
	}

	/**
	 * ArrayList.get throws IndexOutOfBoundsException for a position outside the list.
	 */
	public AlbumPhoto getItemAt(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		AlbumPhoto albPhoto = items.get(position);
		// A null item returns the passed-in view unchanged.
		if (albPhoto != null) {
			if(albPhoto.type==3) {	//添加按钮
				// The add button is always inflated fresh and gets no tag, so its view is never
				// reused as a photo cell.
				view = inflater.inflate(R.layout.weshop_eval_add_item, null);
				ImageView photoView = (ImageView) view.findViewById(R.id.eval_add_image);
				photoView.setImageResource(R.drawable.eval_add_photo);
				photoView.setOnClickListener(new AddPhotoClickListener(evaluationView));
			}
			else {
				
				EvaluationViewHolder holder;
				// A recycled view is reused only if its tag is an EvaluationViewHolder; otherwise
				// a photo cell is inflated and its holder stored as the tag.
				if (view == null || view.getTag() == null || !(view.getTag() instanceof EvaluationViewHolder)) {
					holder = new EvaluationViewHolder(this);
					view = inflater.inflate(R.layout.weshop_eval_photo_item, null);
					holder.photoView = (ImageView) view.findViewById(R.id.comment_avatar);
					holder.percentText = (TextView) view.findViewById(R.id.eval_photo_percent);
					holder.progressMask = view.findViewById(R.id.eval_photo_mask);
					holder.deleteButton = (ImageView) view.findViewById(R.id.eval_photo_delete);
					view.setTag(holder);
				} else {
					holder = (EvaluationViewHolder) view.getTag();
				}
				// Only local images (type 1) are loaded, keyed by the item id as a string.
				if(albPhoto.type==1){	//本地图片
					WeShopEvaluationView.getActivity(evaluationView).imageLoader.loadImage(WeShopEvaluationView.getActivity(evaluationView), albPhoto.id+"", holder.photoView, null, 0, 0, null, 5);
				}
				
				if (albPhoto.progress != 100) {
					holder.percentText.setVisibility(View.VISIBLE);
					holder.progressMask.setVisibility(View.VISIBLE);
					holder.percentText.setText(albPhoto.progress + "%");
					try {
						// The mask covers the part not yet uploaded. For example, progress 30 on a
						// 200-pixel photo gives 200 × 70 / 100 = 140. Any exception here is
						// printed and the cell is still returned.
						holder.progressMask.getLayoutParams().height = holder.photoView.getLayoutParams().height * (100 - albPhoto.progress) / 100;
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					holder.percentText.setVisibility(View.GONE);
					holder.progressMask.setVisibility(View.GONE);
				}
				// The delete listener is bound to this position, and removable is 0 while an
				// upload runs.
				if (albPhoto.removable != 0) {
					holder.deleteButton.setVisibility(View.VISIBLE);
					holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, position));
				} else {
					holder.deleteButton.setVisibility(View.GONE);
				}
	
			}
		}
		return view;
	}
}
