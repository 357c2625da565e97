/*
 * Declares one fragment-level component type that gathers the injector interfaces of every screen
 * listed below, covering addresses, cart, checkout, catalog, restaurants, profile, promos,
 * onboarding and more. It also joins Hilt's FragmentComponent, the fragment view-model factory
 * entry point and the view-with-fragment builder entry point. The generated subclass must
 * implement every inherited inject method, so each screen injects through this single type. A
 * screen injector that is dropped from the list loses its injection.
 */
package app.base;

import aboutapplink.AboutAppLinkComponent;
import address.AddressComponent;
import addressdetail.AddressDetailComponent;
import addressdetail.AddressDetailFragmentComponent;
import addresslist.AddressListComponent;
import addresspicker.AddressPickerComponent;
import addresssearch.AddressSearchComponent;
import app.about.AboutAppComponent;
import app.auth.enterphone.EnterPhoneInjector;
import app.cardlist.CardListComponent;
import app.fragment.FragmentComponent;
import app.more.profile.ProfileInjector;
import app.product.ProductDetailsSheetComponent;
import app.product.ProductFragmentComponent;
import app.product.ProductSheetFragmentComponent;
import cardedit.CardEditComponent;
import cart.CartComponent;
import cartselect.CartSelectComponent;
import catalog.CatalogComponent;
import chat.SupportChatComponent;
import chat.SupportFragmentComponent;
import checkout.CheckoutComponent;
import checkout.CheckoutScreenComponent;
import code.CodeComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import editProfile.EditProfileComponent;
import editProfile.EditProfileFragmentComponent;
import enterCode.EnterCodeComponent;
import favorites.FavoritesComponent;
import home.HomeComponent;
import info.InfoComponent;
import infoofdelivery.InfoOfDeliveryComponent;
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsComponent;
import menu.MenuComponent;
import onboarding.OnboardingComponent;
import options.OptionsComponent;
import order.OrderComponent;
import orders.OrdersComponent;
import paymentselect.PaymentSelectComponent;
import promo.PromoComponent;
import promocode.PromoCodeComponent;
import promocodes.PromoCodesComponent;
import rate.RateComponent;
import restaurantdetail.RestaurantDetailComponent;
import restaurants.RestaurantsComponent;
import restaurants.RestaurantsListComponent;
import restaurants.RestaurantsMapComponent;
import restaurants.RestaurantsTabComponent;
import search.SearchComponent;
import selectcity.SelectCityComponent;
import selection.SelectionComponent;
import selection.SelectionDialogComponent;
import splash.SplashComponent;
import startup.StartupComponent;
import story.StoryComponent;
import tips.TipsComponent;
import tips.TipsFragmentComponent;
import com.telvavik.yakitoriya.ui.checkout.payment.PaymentFragmentComponent;
import com.telvavik.yakitoriya.ui.settings.SettingsFragmentComponent;

/**
 * Two imported interfaces share the simple name FragmentComponent, so Hilt's one is written fully
 * qualified below, and ContactUsComponent and HistoryComponent are qualified because they have no
 * import. Since all of these interfaces merge into one type, two of them declaring the same method
 * signature with different return types would stop this class from compiling. Adding a new screen
 * means adding its injector interface here.
 */
public abstract class MainComponent implements AboutAppComponent, CartComponent, AddressComponent,
        AddressDetailComponent, AddressDetailFragmentComponent, AddressListComponent,
        AddressSearchComponent, CodeComponent, EnterCodeComponent, CardEditComponent,
        CardListComponent, PromoCodeComponent, CartSelectComponent, FragmentComponent,
        CatalogComponent, CheckoutComponent, CheckoutScreenComponent, AddressPickerComponent,
        PaymentFragmentComponent, PaymentSelectComponent, EditProfileComponent,
        EditProfileFragmentComponent, MenuComponent, ProfileInjector, HomeComponent, InfoComponent,
        EnterPhoneInjector, OnboardingComponent, OrderComponent, OrdersComponent,
        ProductDetailsSheetComponent, ProductFragmentComponent, ProductSheetFragmentComponent,
        PromoComponent, RateComponent, RestaurantDetailComponent, RestaurantsComponent,
        RestaurantsListComponent, RestaurantsMapComponent, SplashComponent, SearchComponent,
        SelectCityComponent, SettingsFragmentComponent, StoryComponent, SupportChatComponent,
        SupportFragmentComponent, TipsComponent, TipsFragmentComponent, AboutAppLinkComponent,
        FavoritesComponent, InfoOfDeliveryComponent, PromoProductsComponent, OptionsComponent,
        PromoCodesComponent, RestaurantsTabComponent, SelectionComponent, SelectionDialogComponent,
        StartupComponent, com.telvavik.yakitoriya.ui.settings.ContactUsComponent, com.telvavik.yakitoriya.ui.bonuses.HistoryComponent,

        dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,

        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent { }
