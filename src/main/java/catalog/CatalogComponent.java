package catalog;

import ui.catalog.CatalogFragment;

/**
 * Injects the fields of a CatalogFragment; the component of its scope implements it.
 */
public interface CatalogComponent {

  void inject(CatalogFragment fragment);
}
