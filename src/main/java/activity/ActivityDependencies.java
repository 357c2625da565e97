package activity;

import com.telvavik.yakitoriya.ui.fullScreenPhotoViewer.PhotoViewerActivity;

/**
 * Injects the fields of a PhotoViewerActivity; the component of its scope implements it.
 */
public interface ActivityDependencies {

  void inject(PhotoViewerActivity activity);
}
