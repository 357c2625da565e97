package aboutapplink;

import app.infolink.InfoLinkFragment;

/**
 * Injects the fields of a InfoLinkFragment; the component of its scope implements it.
 */
public interface AboutAppLinkComponent {

  void inject(InfoLinkFragment fragment);
}
