package photoviewer;

import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter;
import com.telvavik.yakitoriya.ui.fullScreenPhotoViewer.PhotoViewerActivity;
import dagger.MembersInjector;

/**
 * Static field setters for PhotoViewerActivity; each writes one field directly, so those fields cannot be
 * private.
 */
public abstract class PhotoViewerActivityInjector implements MembersInjector {

  public static void injectPagerAdapter(PhotoViewerActivity instance, ImagePagerAdapter photoViewerPagerAdapter) {
    instance.photoViewerPagerAdapter = photoViewerPagerAdapter;
  }
}
