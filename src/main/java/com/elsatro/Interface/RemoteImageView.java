package com.elsatro.Interface;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.elsatro.MovieList.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

/**
 * ImageView that downloads its image on a worker thread and keeps a process-wide cache of
 * downloaded bitmaps keyed by URL.
 */
public class RemoteImageView extends ImageView {

	public RemoteImageView(Context context, AttributeSet attr) {
		super(context, attr);
	}
	
	public RemoteImageView(Context context, String link) {
		super(context);
		this.setImageLink(link);
	}
	
	/**
	 * Shared by every instance and never pruned; access is synchronized on the list itself.
	 */
	private static ArrayList<DownloadedIMG> downloadedIMGs = new ArrayList<DownloadedIMG>();

	private Bitmap error;
	private volatile Bitmap to_draw;
	private Bitmap LastDrawnImg;
	private URL img_link;
	private volatile boolean invalidate = false;
	private Thread imgGetter;
	
	/** Imposta il link dell'immagine da mostrare
	 * @param link - il link alla nuova immagine
	 */
	public void setImageLink(String link) {
		try {
			setImageLink(new URL(link));
		} catch (MalformedURLException e) {
			// A malformed link shows the error icon.
			setImageResource(R.drawable.icon_error);
		}
	}
	
	public Drawable getDrawable() {
		return getLastKnownDrawable();
	}
	
	public void setImageLink(URL link) {
		error = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.icon_error);
		setVisibility(View.VISIBLE);
		setBackgroundColor(Color.WHITE);
		img_link = link;
		// Interrupts the previous download; the worker only checks this flag after its download
		// finishes.
		if (imgGetter != null && imgGetter.isAlive()) {
			imgGetter.interrupt();
		}
		// se l'immagine è già stata scaricata in precedenza allora la prende immediatamente
		synchronized (downloadedIMGs) {
			for (DownloadedIMG di: downloadedIMGs) {
				if (di.getURL().equals(link.toExternalForm())) {
					to_draw = di.getimg();
					invalidate = true;
					Log.i("MovieList", "la locandina è stata presa da DownloadedIMGs");
					return;
				}
			}
		}
		// se ha fallito si lancia subito un Thread che scarica l'immagine
		to_draw = error;
		invalidate = true;
		imgGetter = new Thread(new imgGetter());
		imgGetter.start();
	}
	
	public Drawable getLastKnownDrawable() {
		return new BitmapDrawable(LastDrawnImg);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		// The bitmap is applied during drawing because the worker thread sets only fields and
		// cannot touch the view.
		if (to_draw != null && invalidate) {
			setImageBitmap(to_draw);
			invalidate();
			invalidate = false;
		}
		LastDrawnImg = to_draw;
		super.dispatchDraw(canvas);
	}
	
	
	
	private class imgGetter implements Runnable {

		/** The link this worker downloads, read when setImageLink starts it. */
		private final URL link = img_link;

		@Override
		public void run() {
			Log.i("WikiImageView", "run, prima di getIMG");
			to_draw = error;
			try {
				Bitmap temp = getIMG();
				// Interrupted or undecodable results leave to_draw as the error icon.
				if (Thread.currentThread().isInterrupted() || temp == null) {
					Log.i("MovieList", "il thread che scarica la locandina è stato interrotto");
					return;
				} else {
					// aggiunge l'immagine scaricata a downloadedIMGs
					synchronized (downloadedIMGs) {
						// Stored under the link that this worker downloaded.
						downloadedIMGs.add(new DownloadedIMG(link.toExternalForm(), temp));
					}
					to_draw = temp;
					invalidate = true;
					// dispatchDraw applies the bitmap, so the view asks for a redraw.
					postInvalidate();
					Log.i("MovieList", "La locandina è stata scaricata e impostata");
				}
			} catch (IOException e) {
				e.printStackTrace();
				return;
			}
			Log.i("WikiImageView", "run, no eccezione");
		}

		/** Fa il DownLoad del file puntato dal documento remoto - non è da usare nel Thread UI
		 * @return - la Bitmap contenente il file
		 * @throws IOException
		 */
		private Bitmap getIMG() throws IOException {
			HttpURLConnection urlConnection = (HttpURLConnection) link
					.openConnection();
			urlConnection.setRequestMethod("GET");
			urlConnection.setDoOutput(false);
			urlConnection.setDoInput(true);
			urlConnection.connect();
			try {
				return BitmapFactory.decodeStream(urlConnection.getInputStream());
			} finally {
				urlConnection.disconnect();
			}
		}
		
	}
}
