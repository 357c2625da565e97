/*
 * Immutable value of four boolean flags (isFavorite, loadingValue, changingValue, enabled) with no
 * other state. Changed values come from copy or copy$default, which build new instances rather
 * than mutating this one. equals and hashCode both compare all four flags, so two states with
 * equal flags are interchangeable as map keys.
 */
package app.product;

public final class FavoriteState {

  private final boolean isFavorite;
  private final boolean loadingValue;
  private final boolean changingValue;
  private final boolean enabled;

  public FavoriteState(
      boolean isFavorite,
      boolean loadingValue,
      boolean changingValue,
      boolean enabled
  ) {
    this.isFavorite = isFavorite;
    this.loadingValue = loadingValue;
    this.changingValue = changingValue;
    this.enabled = enabled;
  }

  // Each set bit of mask keeps the matching current value instead of the given one.
  public static FavoriteState copy$default(
      FavoriteState state,
      boolean isFavorite,
      boolean loadingValue,
      boolean changingValue,
      boolean enabled,
      int mask,
      Object marker
  ) {
    // Example: mask 5 (bits 1 and 4) keeps the current isFavorite and changingValue and takes the
    // passed loadingValue and enabled; marker is never read.
    return state.copy(
        (mask & 1) != 0 ? state.isFavorite : isFavorite,
        (mask & 2) != 0 ? state.loadingValue : loadingValue,
        (mask & 4) != 0 ? state.changingValue : changingValue,
        (mask & 8) != 0 ? state.enabled : enabled
    );
  }

  public final FavoriteState copy(
      boolean isFavorite,
      boolean loadingValue,
      boolean changingValue,
      boolean enabled
  ) {
    // Always builds a new instance, even when all four values match the current ones.
    return new FavoriteState(isFavorite, loadingValue, changingValue, enabled);
  }

  public final boolean isFavorite() {
    return this.isFavorite;
  }

  public final boolean getLoadingValue() {
    return this.loadingValue;
  }

  public final boolean getChangingValue() {
    return this.changingValue;
  }

  public final boolean getEnabled() {
    return this.enabled;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof FavoriteState)) {
      return false;
    }
    FavoriteState state = (FavoriteState) other;
    if (this.isFavorite != state.isFavorite) {
      return false;
    }
    if (this.loadingValue != state.loadingValue) {
      return false;
    }
    if (this.changingValue != state.changingValue) {
      return false;
    }
    return this.enabled == state.enabled;
  }

  @Override
  public int hashCode() {
    // Each flag counts as 1 or 0 and is folded in with base 31: all true gives
    // ((1*31+1)*31+1)*31+1 = 30784, and all false gives 0.
    int result = this.isFavorite ? 1 : 0;
    result = result * 31 + (this.loadingValue ? 1 : 0);
    result = result * 31 + (this.changingValue ? 1 : 0);
    return result * 31 + (this.enabled ? 1 : 0);
  }

  @Override
  public String toString() {
    return "FavoriteState(isFavorite=" + isFavorite + ", loadingValue=" + loadingValue + ", changingValue=" + changingValue + ", enabled=" + enabled + ")";
  }
}
