package app.base;

import about.AboutComponent;
import address.AddressComponent;
import addressdetail.AddressDetailComponent;
import addressdetail.AddressDetailFragmentComponent;
import addresslist.AddressListComponent;
import addresspicker.AddressPickerComponent;
import addresssearch.AddressSearchComponent;
import cardedit.CardEditComponent;
import app.cardlist.CardListComponent;
import cart.CartComponent;
import cartselect.CartSelectComponent;
import cartui.CartUiComponent;
import catalog.CatalogComponent;
import chat.ChatComponent;
import chat.ChatFragmentComponent;
import checkout.CheckoutComponent;
import checkout.CheckoutScreenComponent;
import code.CodeComponent;
import comment.CommentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;
import editProfile.EditProfileComponent;
import editProfile.EditProfileFragmentComponent;
import enterCode.EnterCodeComponent;
import feedback.FeedbackComponent;
import fragment.FragmentComponent;
import home.HomeComponent;
import info.InfoComponent;
import login.LoginComponent;
import menu.MenuComponent;
import onboarding.OnboardingComponent;
import order.OrderComponent;
import orders.OrdersComponent;
import yb.PaymentFragmentComponent;
import paymentselect.PaymentSelectComponent;
import paymentstate.PaymentStateComponent;
import app.product.ProductFragmentAComponent;
import app.product.ProductFragmentBComponent;
import app.product.ProductFragmentCComponent;
import profile.ProfileComponent;
import promo.PromoComponent;
import promocode.PromoCodeComponent;
import rate.RateComponent;
import receipt.ReceiptComponent;
import restaurantdetail.RestaurantDetailComponent;
import restaurants.RestaurantsComponent;
import restaurants.RestaurantsListComponent;
import restaurants.RestaurantsMapComponent;
import schedule.ScheduleComponent;
import schedule.ScheduleFragmentComponent;
import search.SearchComponent;
import selectcity.SelectCityComponent;
import settings.SettingsComponent;
import yc.SettingsFragmentComponent;
import splash.SplashComponent;
import story.StoryComponent;
import tips.TipsComponent;
import tips.TipsFragmentComponent;

/**
 * Fragment-level component covering every screen listed here, so each screen's injector interface
 * must appear in this list or injection for that screen has no implementation.
 */
public abstract class MainComponent implements AboutComponent, CartComponent, AddressComponent,
        AddressDetailComponent, AddressDetailFragmentComponent,
        AddressListComponent, AddressSearchComponent, CodeComponent,
        EnterCodeComponent, FeedbackComponent, CardEditComponent,
        CardListComponent, CartUiComponent, PromoCodeComponent,
        CartSelectComponent, FragmentComponent, CatalogComponent, CheckoutComponent,
        CheckoutScreenComponent, AddressPickerComponent,
        PaymentFragmentComponent, PaymentSelectComponent,
        ScheduleComponent, ScheduleFragmentComponent, CommentComponent,
        EditProfileComponent, EditProfileFragmentComponent, MenuComponent,
        ProfileComponent, HomeComponent, InfoComponent,
        LoginComponent, OnboardingComponent, OrderComponent,
        OrdersComponent, ProductFragmentAComponent, ProductFragmentBComponent,
        ProductFragmentCComponent, PromoComponent, RateComponent,
        ReceiptComponent, SettingsComponent, RestaurantDetailComponent,
        RestaurantsComponent, RestaurantsListComponent, RestaurantsMapComponent,
        SplashComponent, SearchComponent, SelectCityComponent,
        SettingsFragmentComponent, PaymentStateComponent, StoryComponent,
        ChatComponent, ChatFragmentComponent, TipsComponent,
        TipsFragmentComponent,

        dagger.hilt.android.components.FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint,

        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent { }
