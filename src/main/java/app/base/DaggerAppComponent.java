/*
 * Wires the app's object graph as a chain of nested dependency-injection components. The
 * application component sits at the root, with service, activity-retained, view-model, activity,
 * view and fragment components below it, and each one holds references to its parents so it can
 * reach their bindings. Scoped objects live in provider fields that wrap a SwitchingProvider in
 * DoubleCheck or SingleCheck. The SwitchingProvider turns an integer id into one constructor call,
 * so nothing is built until its first get(), and each object is then built once per component.
 * Unscoped objects come from private methods that return a new instance on every call.
 * Builder.build() makes the application component; Hilt then asks it for child builders and calls
 * the inject, view-model-map and key-set methods as services, activities, fragments, views and
 * view models are created.
 */
package app.base;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.Service;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.squareup.moshi.Moshi;

import io.michaelrocks.libphonenumber.android.PhoneNumberUtil;
import okhttp3.OkHttpClient;
import com.telvavik.yakitoriya.YakitoriyaApplication;
import com.telvavik.yakitoriya.data.livadata.ActiveOrdersLiveData;
import com.telvavik.yakitoriya.data.livadata.AuthorisationErrorLiveData;
import com.telvavik.yakitoriya.data.livadata.ChangeCityCatalogLiveData;
import com.telvavik.yakitoriya.data.livadata.ChangeCityPromosLiveData;
import com.telvavik.yakitoriya.data.remote.HttpUnauthorizedJobIntentService;
import com.telvavik.yakitoriya.data.remote.HttpUnauthorizedJobIntentService_MembersInjector;
import com.telvavik.yakitoriya.data.remote.YakitoriyaApiService;
import com.telvavik.yakitoriya.push.HuaweiMessageService;
import com.telvavik.yakitoriya.push.PushServiceHelper;
import com.telvavik.yakitoriya.push.YakitoriyaFirebaseMessagingService;
import com.telvavik.yakitoriya.system.GoogleSmsCodeBroadcastReceiver;
import com.telvavik.yakitoriya.ui.aboutapplication.AboutAppViewModel;
import com.telvavik.yakitoriya.ui.aboutapplink.AboutAppLinkViewModel;
import com.telvavik.yakitoriya.ui.address.detail.AddressDetailViewModel;
import com.telvavik.yakitoriya.ui.address.detail.DetailAddressBottomSheetFragment;
import com.telvavik.yakitoriya.ui.address.list.AddressListViewModel;
import com.telvavik.yakitoriya.ui.address.search.AddressSearchViewModel;
import com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel;
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneFragment;
import com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel;
import com.telvavik.yakitoriya.ui.base.DialogsController;
import com.telvavik.yakitoriya.ui.bonuses.BonusesViewModel;
import com.telvavik.yakitoriya.ui.card.edit.CardEditViewModel;
import com.telvavik.yakitoriya.ui.card.list.CardListViewModel;
import com.telvavik.yakitoriya.ui.cart.CartFragment;
import com.telvavik.yakitoriya.ui.cart.CartViewModel;
import com.telvavik.yakitoriya.ui.cart.promo.CartPromoViewModel;
import com.telvavik.yakitoriya.ui.cart.promocode.PromocodeViewModel;
import com.telvavik.yakitoriya.ui.catalog.CatalogViewModel;
import com.telvavik.yakitoriya.ui.checkout.CheckoutFragment;
import com.telvavik.yakitoriya.ui.checkout.CheckoutOptionsBottomSheet;
import com.telvavik.yakitoriya.ui.checkout.CheckoutViewModel;
import com.telvavik.yakitoriya.ui.checkout.addresspicker.AddressPickerViewModel;
import com.telvavik.yakitoriya.ui.checkout.payment.OnlinePaymentViewModel;
import com.telvavik.yakitoriya.ui.debug.DebugActivity;
import com.telvavik.yakitoriya.ui.debug.DebugViewModel;
import com.telvavik.yakitoriya.ui.editProfile.EditProfileViewModel;
import com.telvavik.yakitoriya.ui.favorites.FavoritesViewModel;
import com.telvavik.yakitoriya.ui.fullScreenPhotoViewer.PhotoViewerActivity;
import com.telvavik.yakitoriya.ui.infoofdelivery.InfoOfDeliveryViewModel;
import com.telvavik.yakitoriya.ui.main.MainActivity;
import com.telvavik.yakitoriya.ui.main.MainFragment;
import com.telvavik.yakitoriya.ui.main.MainViewModel;
import com.telvavik.yakitoriya.ui.menuselection.MenuSelectionViewModel;
import com.telvavik.yakitoriya.ui.mindeliveryprice.MinDeliveryPriceView;
import com.telvavik.yakitoriya.ui.more.MoreFragment;
import com.telvavik.yakitoriya.ui.more.ProfileViewModel;
import com.telvavik.yakitoriya.ui.onboarding.OnBoardingViewModel;
import com.telvavik.yakitoriya.ui.orderdetails.OrderDetailsViewModel;
import com.telvavik.yakitoriya.ui.orders.OrdersViewModel;
import com.telvavik.yakitoriya.ui.product.ProductDetailsSheet;
import com.telvavik.yakitoriya.ui.product.ProductSheetFragment;
import com.telvavik.yakitoriya.ui.product.ProductFragment;
import com.telvavik.yakitoriya.ui.product.ProductViewModel;
import com.telvavik.yakitoriya.ui.promo.detail.PromoDetailFragment;
import com.telvavik.yakitoriya.ui.promo.detail.PromoViewModel;
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsViewModel;
import com.telvavik.yakitoriya.ui.promocode.list.PromoCodesViewModel;
import com.telvavik.yakitoriya.ui.rateOrder.RateOrderViewModel;
import com.telvavik.yakitoriya.ui.restaurant.detail.RestaurantViewModel;
import com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel;
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapFragment;
import com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel;
import com.telvavik.yakitoriya.ui.search.SearchViewModel;
import com.telvavik.yakitoriya.ui.selectcity.SelectCityViewModel;
import com.telvavik.yakitoriya.ui.settings.SettingsViewModel;
import com.telvavik.yakitoriya.ui.splash.SplashViewModel;
import com.telvavik.yakitoriya.ui.stories.StoryViewModel;
import com.telvavik.yakitoriya.ui.support.SupportChatViewModel;
import com.telvavik.yakitoriya.ui.tips.TipsSuggestionViewModel;
import com.telvavik.yakitoriya.utils.RichMediaHandler;
import com.telvavik.yakitoriya.utils.ErrorMessageResolver;
import com.telvavik.yakitoriya.utils.Navigator;
import com.telvavik.yakitoriya.utils.NotificationHelper;
import com.telvavik.yakitoriya.utils.DataFileCacheFactory;
import com.telvavik.yakitoriya.utils.ResourceManager;

import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import app.about.LinksAdapter;
import app.about.AboutAppFragment;
import app.about.AboutAppFragmentInjection;
import app.about.AboutAppViewModelBinding;
import app.infolink.InfoLinkFragment;
import aboutapplink.AboutAppLinkViewModelKey;
import app.address.DeliveryTabsFragment;
import address.AddressFragmentInjector;
import app.address.detail.AddressDetailFragment;
import addressdetail.AddressDetailFragmentInjector;
import addressdetail.AddressDetailViewModelKey;
import addresslist.AddressAdapter;
import addresslist.AddressListFragment;
import addresslist.AddressListFragmentInjector;
import addresslist.AddressListViewModelKey;
import app.ui.addresspicker.AddressPickerFragment;
import addresspicker.AddressPickerFragmentInjector;
import addresspicker.AddressPickerViewModelKey;
import app.address.search.SuggestAdapter;
import app.address.search.AddressSearchFragment;
import addresssearch.AddressSearchFragmentInjector;
import addresssearch.AddressSearchViewModelKey;
import app.analytics.Analytics2;
import app.analytics.AppsFlyerTracker;
import base.BaseActivityInjector;
import base.BaseBottomSheetInjector;
import base.BaseFragmentInjector;
import bonuses.BonusesViewModelKey;
import ui.cardedit.CardEditFragment;
import cardedit.CardEditViewModelKey;
import app.cardlist.CardListAdapter;
import app.cardlist.CardListFragment;
import app.cardlist.CardListInjector;
import app.cardlist.CardListViewModelLookup;
import cart.CartFragmentInjector;
import app.cart.ui.CartItemsBuilder;
import cart.CartViewModelKey;
import cartselect.SelectCartItemFragment;
import cartitem.CartItemBottomSheetInjector;
import cartpromo.CartPromoViewModelKey;
import app.promo.PromoParamsHolder;
import ui.catalog.CatalogFragment;
import catalog.CatalogFragmentInjector;
import catalog.CatalogViewModelKey;
import ui.catalog.HomeAddressAnimationInfo;
import checkout.CheckoutFragmentInjector;
import checkout.CheckoutOptionsAdapter;
import checkout.CheckoutOptionsBottomSheetInjector;
import checkout.CheckoutViewModelKey;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import debug.DebugViewModelBinding;
import editProfile.GenderPickerDialog;
import editProfile.EditProfileFragment;
import editprofile.EditProfileFragmentInjector;
import editprofile.EditProfileViewModelKey;
import enterCode.EnterCodeFragment;
import entercode.EnterCodeFragmentInjector;
import entercode.EnterCodeViewModelKey;
import enterCode.SmsCodeRepository;
import app.auth.enterphone.EnterPhoneBindings;
import app.auth.enterphone.EnterPhoneViewModelKey;
import favorites.FavoritesFragment;
import favorites.FavoritesViewModelKey;
import app.input.PhoneMasker;
import info.InfoFragment;
import infoofdelivery.DeliveryConditionsAdapter;
import infoofdelivery.DeliveryInfoAdapter;
import infoofdelivery.InfoOfDeliveryFragment;
import infoofdelivery.InfoOfDeliveryFragmentInjector;
import infoofdelivery.InfoOfDeliveryViewModelKey;
import location.LocationProvider2;
import app.fragment.ModifierDialog;
import app.home.CategoryAdapter;
import main.MainActivityInjector;
import main.MainFragmentInjector;
import app.home.MainTabs;
import main.MainViewModelKey;
import app.home.NavigationSelector;
import menuselection.MenuSelectionFragment;
import menuselection.MenuSelectionViewModelKey;
import app.push.injection.FirebaseMessagingServiceFieldInjector;
import app.push.injection.HuaweiMessageServiceFieldInjector;
import mindeliveryprice.MinDeliveryPriceViewInjector;
import modules.ActivityModuleFactory;
import modules.ApiServiceFactory;
import app.di.AppModule;
import modules.AppPreferencesFactory;
import modules.JsonFactory;
import app.di.NetworkModule;
import modules.NotificationManagerFactory;
import modules.OkHttpClientFactory;
import modules.PhoneNumberFormatterFactory;
import modules.PhoneNumberUtilFactory;
import app.input.ScreenStack;
import onboarding.OnBoardingFragment;
import onboarding.OnBoardingViewModelKey;
import com.telvavik.yakitoriya.ui.checkout.payment.PaymentFragment;
import com.telvavik.yakitoriya.ui.checkout.payment.PaymentFragmentFieldInjector;
import com.telvavik.yakitoriya.ui.checkout.payment.PaymentViewModelKey;
import ui.orderdetails.OrderDetailsFragment;
import orderdetails.OrderDetailsFragmentInjector;
import orderdetails.OrderDetailsViewModelKey;
import ui.orders.OrdersFragment;
import orders.OrdersViewModelKey;
import app.payment.select.SelectPaymentBottomSheetFragment;
import validation.Validator;
import com.telvavik.yakitoriya.app.ui.ImagePagerAdapter;
import photoviewer.PhotoViewerActivityInjector;
import app.preferences.AppPreferences;
import app.preferences.PreferencesFactory;
import app.product.ProductSheetFragmentInjector;
import app.product.ProductFragmentInjector;
import app.product.ProductViewModelLookup;
import app.more.profile.ProfileBindings;
import app.more.profile.ProfileViewModelKey;
import ui.cart.promocode.PromocodeFragment;
import promocode.PromocodeBottomSheetInjector;
import promocode.PromocodeViewModelKey;
import promocodes.PromoCodesAdapter;
import promocodes.PromoCodesFragment;
import promocodes.PromoCodesFragmentInjector;
import promocodes.PromoCodesViewModelKey;
import promodetail.PromoFragmentInjector;
import promodetail.PromoViewModelKey;
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsFragment;
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsFragmentInjector;
import com.telvavik.yakitoriya.ui.promo.products.PromoProductsViewModelKey;
import app.orderrating.RateOrderFragment;
import rateorder.RateOrderFragmentInjector;
import rateorder.RateOrderViewModelKey;
import app.repository.DocsService;
import app.repository.ActiveOrdersStore;
import app.repository.AddressRepository;
import app.repository.AlertRepository;
import app.repository.AppInfo;
import app.repository.AuthRepository;
import app.repository.BaseUrlHolder;
import app.repository.BonusesRepository;
import app.repository.CardRepository;
import app.repository.CartRepository;
import app.repository.CartRequestQueue;
import app.repository.CartStore;
import app.repository.CitiesRepository;
import app.repository.CitySettingsRepository;
import app.repository.DeliveryInfoRepository;
import app.repository.DeviceIdProvider;
import app.repository.EndpointConfig;
import app.repository.OrderRepository;
import app.repository.OrderSettingsRepository;
import app.repository.ProductRepository;
import app.repository.PromoRepository;
import app.repository.RecentQueriesStore;
import app.repository.RequestSigner;
import app.repository.RestaurantRepository;
import app.repository.StartBannerRepository;
import app.repository.OrdersTipsRepository;
import app.repository.UnreadMessagesCounter;
import app.repository.NotificationPrefs;
import app.repository.UserRepository;
import restaurant.detail.ui.RestaurantDetailFragment;
import restaurantdetail.RestaurantFragmentInjector;
import restaurantdetail.RestaurantViewModelKey;
import ui.restaurants.RestaurantAdapter;
import ui.restaurants.RestaurantsFragment;
import ui.restaurants.RestaurantsListFragment;
import restaurants.RestaurantsListFragmentInjector;
import restaurants.RestaurantsListViewModelKey;
import restaurants.RestaurantsTabAdapter;
import restaurants.RestaurantsTabFragment;
import restaurants.RestaurantsTabFragmentInjector;
import restaurantsmap.RestaurantsMapFragmentInjector;
import restaurantsmap.RestaurantsMapViewModelKey;
import app.search.SearchFragment;
import search.SearchFragmentInjector;
import search.SearchViewModelFactory;
import search.SearchViewModelInjector;
import search.SearchViewModelKey;
import app.selectcity.CityAdapter;
import app.selectcity.SelectCityFragment;
import selectcity.SelectCityFragmentInjector;
import selectcity.SelectCityViewModelKey;
import selection.SelectionAdapter;
import selection.SelectionBottomSheet;
import selection.SelectionBottomSheetInjector;
import selection.SelectionDialogFragment;
import com.telvavik.yakitoriya.ui.settings.SettingsFragment;
import com.telvavik.yakitoriya.ui.settings.SettingsFragmentFieldInjector;
import com.telvavik.yakitoriya.ui.settings.SettingsViewModelFactory;
import com.telvavik.yakitoriya.ui.settings.SettingsViewModelFieldInjector;
import com.telvavik.yakitoriya.ui.settings.SettingsViewModelKey;
import sms.GoogleSmsCodeReceiverInjector;
import app.sms.SmsCodeParser;
import app.sms.SmsReceiver;
import sms.SmsCodeReceiverInjector;
import app.payment.state.SplashFragment;
import splash.SplashFragmentInjector;
import splash.SplashViewBinder;
import splash.SplashViewModelKey;
import app.payment.state.StartupViewModel;
import startup.StartupFragment;
import startup.StartupFragmentInjector;
import app.story.StoryFragment;
import stories.StoryViewModelKey;
import chat.SupportFragment;
import chat.SupportChatFragment;
import chat.SupportChatModule;
import chat.SupportChatViewModelBinding;
import tips.TipsFragment;
import tips.TipsFragmentInjector;
import tips.OrderTipsPresenter;
import tips.TipsSuggestionFragment;
import tips.TipsSuggestionFragmentInjector;
import tips.TipsSuggestionViewModelKey;

/**
 * Only the static builder() and the nested classes live here, and the class is abstract, so
 * nothing creates it directly. Unchecked warnings are suppressed because every Provider field is a
 * raw type, and each get() result is cast to its concrete type where it is used. A wrong cast
 * therefore fails with ClassCastException at the first use of that binding, not when the graph is
 * wired.
 */
@SuppressWarnings("unchecked")
public abstract class DaggerAppComponent {
    /**
     * Each call returns a fresh, empty Builder. The Builder constructor is private, so this method
     * is the only way to obtain one.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the three modules the application component needs. Only applicationContextModule
     * has a setter, so callers must call it before build(). The network and app modules cannot be
     * supplied from outside and are always created inside build().
     */
    public static final class Builder {
        /**
         * Stays null until the first build(), because no setter in this builder assigns it.
         */
        private NetworkModule networkModule;
        private ApplicationContextModule applicationContextModule;
        private AppModule appModule;

        /**
         * The context module is mandatory: every binding that needs a Context reads it through
         * ApplicationContextModule_ProvideContextFactory.
         */
        public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
            // checkNotNull throws NullPointerException at once for a null module, so the error
            // shows at the caller rather than later inside build(). If this method is called
            // twice, the last module wins.
            this.applicationContextModule = Preconditions.checkNotNull(applicationContextModule);
            return this;
        }

        /**
         * Can be called more than once, and each call returns a separate AppComponentImpl with its
         * own set of singletons. After the first call the network and app modules are no longer
         * null, so a second build() reuses those same two module instances instead of creating new
         * ones.
         */
        public AppSingletonComponent build() {
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            // Throws IllegalStateException when applicationContextModule() was never called.
            // Without it the graph has no Context for preferences, the HTTP client, resources and
            // the other context-based bindings.
            Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
            if (appModule == null) {
                appModule = new AppModule();
            }
            // The constructor stores the modules and wires the provider fields, but it builds no
            // object yet. The first real construction happens on the first get() call or inject
            // call.
            return new AppComponentImpl(networkModule, applicationContextModule, appModule);
        }

        private Builder() {
        }
    }

    /**
     * Application-level component. Each Provider field below holds one scoped binding wrapped in
     * DoubleCheck, so every child component that reads the same field gets the same instance for
     * as long as this component lives. Unscoped helpers are private methods that build a new
     * object on every call and pull their scoped inputs from these fields.
     */
    private static final class AppComponentImpl extends AppSingletonComponent {
        /**
         * All 32 fields are raw javax.inject.Provider references, indexed by SwitchingProvider ids
         * 0 to 31. They are declared here in a different order from the ids, so always match a
         * field to its case through initialize().
         */
        private Provider changeCityPromosLiveDataProvider;
        private Provider unreadMessagesCounterProvider;
        private Provider alertRepositoryProvider;
        private Provider activeOrdersLiveDataProvider;
        private Provider promoRepositoryProvider;
        private Provider changeCityCatalogLiveDataProvider;
        private Provider homeAddressAnimationInfoProvider;
        private Provider phoneNumberFormatterProvider;
        private Provider phoneNumberUtilProvider;
        /**
         * Holds id 22, which builds a StartBannerRepository. Every reader casts the result to that
         * type.
         */
        private Provider storiesRepositoryProvider;
        /**
         * Holds id 0, one RichMediaHandler shared by the application object, MainActivity and
         * every push helper built by the service component.
         */
        private Provider appStateHolderProvider;
        private Provider jsonProvider;
        private Provider appPreferencesProvider;
        /**
         * Holds id 7. Its only reader in this component is EndpointConfig (id 6), so
         * EndpointConfig and the API client built from it share one BaseUrlHolder.
         */
        private Provider baseUrlHolderProvider;
        private Provider endpointConfigProvider;
        private Provider okHttpClientProvider;
        private Provider apiServiceProvider;
        private Provider cartStoreProvider;
        private Provider addressRepositoryProvider;
        private Provider userRepositoryProvider;
        private Provider authorisationErrorLiveDataProvider;
        private Provider authRepositoryProvider;
        private Provider orderSettingsRepositoryProvider;
        /**
         * Holds id 16, which builds a PromoParamsHolder. CartRepository (id 15) is its only
         * reader, and it casts the result to PromoParamsHolder.
         */
        private Provider cartRequestQueueProvider;
        private Provider productRepositoryProvider;
        private Provider screenStackProvider;
        /**
         * Holds id 15, the shared CartRepository. Many view models and fragments call get() on it.
         * AddressRepository instead receives this provider object itself and not its value.
         */
        private Provider cartManagerProvider;
        private Provider analyticsTrackerProvider;
        /**
         * Holds id 18, the single SmsCodeRepository. Every SmsCodeParser built for an SMS receiver
         * gets it, and so does EnterCodeFragment.
         */
        private Provider smsCodeChannelProvider;
        private Provider tipsRepositoryProvider;
        /**
         * Holds id 20, an ActiveOrdersStore. Its first get() also builds the scoped
         * OrdersTipsRepository and two unscoped OrderRepository instances, one for each of those
         * two objects.
         */
        private Provider activeOrdersRepositoryProvider;
        private Provider citiesRepositoryProvider;
        /**
         * Self-reference handed to every SwitchingProvider and child builder. Nested classes use
         * it to reach the scoped providers and the private factory methods of this one component.
         */
        private final AppComponentImpl appComponentImpl = this;
        /**
         * The three module fields are assigned in the constructor before initialize() runs.
         * SwitchingProvider cases 1, 2, 5, 8, 23 and 24 read them later, when their get() first
         * runs.
         */
        private final AppModule appModule;
        private final ApplicationContextModule applicationContextModule;
        private final NetworkModule networkModule;

        /**
         * Not scoped. Every injection site gets its own Analytics2, but they all share the single
         * AppsFlyerTracker.
         */
        private Analytics2 analytics() {
            // Reads the tracker provider on every call. The first Analytics2 ever built therefore
            // also builds the tracker and its chain: ProductRepository, the API service,
            // preferences and AddressRepository.
            return new Analytics2(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (AppsFlyerTracker) analyticsTrackerProvider.get());
        }

        /**
         * Not scoped. A new RequestSigner is built each time an AuthRepository is created,
         * which happens once because AuthRepository is scoped.
         */
        private RequestSigner deviceIdProvider() {
            return new RequestSigner();
        }

        /**
         * Not scoped. It wraps the shared ProductRepository and is created only while the scoped
         * CartRepository is built.
         */
        private CartRequestQueue cartProductsResolver() {
            // Every call wraps the one scoped ProductRepository. CartRepository (id 15) is the
            // only caller, so in practice one CartRequestQueue exists per CartRepository.
            return new CartRequestQueue((ProductRepository) productRepositoryProvider.get());
        }

        /**
         * Only UserRepository (id 13) and CitiesRepository (id 21) call this. Because both of them
         * are scoped, each ends up holding one reader of its own.
         */
        private DataFileCacheFactory rawJsonReader() {
            // This reuses the scoped JSON instance but builds a new ResourceManager on each call.
            return new DataFileCacheFactory(resourceProvider(), (Moshi) jsonProvider.get());
        }

        // Each binding is created lazily through a SwitchingProvider keyed by its index.
        private void initialize(NetworkModule networkModuleParam, ApplicationContextModule applicationContextModuleParam,
                AppModule appModuleParam) {
            // Each line only wraps a SwitchingProvider, and no get() runs during initialize(), so
            // the order of these assignments does not matter. Every field must still be set before
            // the constructor returns, because each SwitchingProvider reads these fields when its
            // get() first runs, and an unset field would throw NullPointerException there.
            appStateHolderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 0));
            jsonProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 2));
            appPreferencesProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 1));
            baseUrlHolderProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 7));
            endpointConfigProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 6));
            okHttpClientProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 8));
            apiServiceProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 5));
            cartStoreProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 11));
            userRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 13));
            authorisationErrorLiveDataProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 14));
            authRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 12));
            orderSettingsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 10));
            cartRequestQueueProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 16));
            screenStackProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 17));
            cartManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 15));
            // AddressRepository takes OrderSettingsRepository and CartRepository lazily because both
            // of those need AddressRepository in their own constructors. If either were fetched
            // eagerly in case 9, building one would re-enter the other and recurse without end.
            addressRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 9));
            productRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 4));
            // AppsFlyerTracker depends on ProductRepository, which depends on the API service and
            // AddressRepository. The first get() on the tracker therefore builds most of the
            // network stack.
            analyticsTrackerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 3));
            smsCodeChannelProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 18));
            tipsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 19));
            activeOrdersRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 20));
            citiesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 21));
            storiesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 22));
            // PhoneNumberUtil (id 24) is its own singleton, and the formatter (id 23) reads it
            // through this provider. Any later reader of either therefore shares the same
            // PhoneNumberUtil instance.
            phoneNumberUtilProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 24));
            phoneNumberFormatterProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 23));
            // One HomeAddressAnimationInfo is shared by MainViewModel and every CatalogFragment,
            // because both read this field.
            homeAddressAnimationInfoProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 25));
            // The same ChangeCityCatalogLiveData instance goes to CatalogViewModel and to every
            // CitySettingsRepository built for the settings screen.
            changeCityCatalogLiveDataProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 26));
            // PromoRepository is shared by the catalog, profile, promo-codes, promo and story view
            // models.
            promoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 27));
            // Wraps ActiveOrdersStore. The catalog, checkout and main view models read it, so its
            // first get() builds the order chain if that chain does not exist yet.
            activeOrdersLiveDataProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 28));
            // AlertRepository is shared by the catalog, checkout and order-details view models,
            // and it also pulls in ActiveOrdersStore.
            alertRepositoryProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 29));
            // One UnreadMessagesCounter is read by the push helpers, ProfileViewModel and
            // SupportChatViewModel, so all of them hold the same counter object.
            unreadMessagesCounterProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 30));
            // CitySettingsRepository is the only reader of this provider in this component.
            changeCityPromosLiveDataProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, 31));
        }

        /**
         * Each receiver gets a new SmsCodeParser. All parsers share one scoped SmsCodeRepository, so
         * codes reach whichever screen listens on that channel.
         */
        private GoogleSmsCodeBroadcastReceiver injectGoogleSmsCodeBroadcastReceiver(GoogleSmsCodeBroadcastReceiver receiver) {
            // smsCodeParser() is evaluated before the injector runs. If no earlier code asked for
            // the SmsCodeRepository, it is created at the first receiver injection.
            GoogleSmsCodeReceiverInjector.injectSmsCodeParser(receiver, smsCodeParser());
            // The receiver is returned only for chaining; inject(GoogleSmsCodeBroadcastReceiver)
            // ignores the result.
            return receiver;
        }

        private SmsReceiver injectSmsCodeReceiver(SmsReceiver receiver) {
            // Uses the same wiring as the other SMS receiver type, so both receiver types feed the
            // one SmsCodeRepository that EnterCodeFragment also receives.
            SmsCodeReceiverInjector.injectSmsCodeParser(receiver, smsCodeParser());
            return receiver;
        }

        /**
         * The application receives the same RichMediaHandler and AppPreferences instances that
         * activities and services see later. Analytics2 is a new instance.
         */
        private YakitoriyaApplication injectYakitoriyaApplication(YakitoriyaApplication application) {
            // The setters run in this order, so RichMediaHandler and AppPreferences exist before
            // analytics() runs. That third call is where the tracker, ProductRepository, the API
            // service and AddressRepository are first created if nothing earlier needed them.
            ApplicationInjector.injectInAppNotificationController(application, (RichMediaHandler) appStateHolderProvider.get());
            ApplicationInjector.injectPreferencesStorage(application, (AppPreferences) appPreferencesProvider.get());
            ApplicationInjector.injectAnalytics(application, analytics());
            return application;
        }

        private NotificationManager notificationManager() {
            // Each call asks the app module for a NotificationManager. notificationHelper() is its
            // only caller.
            return NotificationManagerFactory.provideNotificationManager(appModule,
                    ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private NotificationPrefs userPreferencesStore() {
            // Each call wraps the shared AppPreferences in a new NotificationPrefs. UserRepository
            // and every CitySettingsRepository therefore hold separate wrappers over one
            // preferences object.
            return new NotificationPrefs((AppPreferences) appPreferencesProvider.get());
        }

        /**
         * Not scoped. OrdersTipsRepository, ActiveOrdersStore and every view model that takes an
         * OrderRepository each hold a separate instance. Any in-memory state inside it is
         * therefore not shared between them.
         */
        private OrderRepository orderRepository() {
            // The new DeviceIdProvider here is separate from the one given to AuthRepository. This
            // method reads CartRepository, UserRepository, AddressRepository and the tracker, so
            // the first call can build the cart, auth, user and product chains. Callers include
            // OrdersTipsRepository, ActiveOrdersStore and seven view models.
            return new OrderRepository((YakitoriyaApiService) apiServiceProvider.get(), (AppPreferences) appPreferencesProvider.get(),
                    (CartRepository) cartManagerProvider.get(), (CartStore) cartStoreProvider.get(), new DeviceIdProvider(),
                    (UserRepository) userRepositoryProvider.get(), (AddressRepository) addressRepositoryProvider.get(),
                    (AppsFlyerTracker) analyticsTrackerProvider.get());
        }

        private PreferencesFactory preferencesDataSource() {
            // Only case 1 calls this, so one PreferencesFactory exists per AppPreferences. Because
            // it reads the JSON provider, JSON (id 2) is always created before AppPreferences (id
            // 1).
            return new PreferencesFactory(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    (Moshi) jsonProvider.get());
        }

        private ResourceManager resourceProvider() {
            // Each call builds a new ResourceManager over the application context.
            // ErrorMessageResolver, NotificationHelper, the push helpers, StartupViewModel,
            // OrderDetailsFragment and every DataFileCacheFactory each get their own.
            return new ResourceManager(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule));
        }

        private SmsCodeParser smsCodeParser() {
            // Each parser gets the one SmsCodeRepository from id 18, whatever receiver it is built
            // for.
            return new SmsCodeParser((SmsCodeRepository) smsCodeChannelProvider.get());
        }

        @Override
        public ServiceComponentBuilder serviceComponentBuilder() {
            // Returns a new builder on each call. Each service then gets its own ServiceCImpl,
            // while all services share this component's singletons.
            return new ServiceCBuilder(appComponentImpl);
        }

        @Override
        public void inject(SmsReceiver receiver) {
            // Each public inject method forwards to its private helper and discards the returned
            // object, which the helper returns only for chaining.
            injectSmsCodeReceiver(receiver);
        }

        @Override
        public void inject(YakitoriyaApplication application) {
            // Called with the application object. See injectYakitoriyaApplication for the order in
            // which its three fields are set.
            injectYakitoriyaApplication(application);
        }

        @Override
        public NotificationHelper notificationHelper() {
            // Each call builds a new NotificationHelper with a new NotificationManager and a new
            // ResourceManager. The push helpers, DebugViewModel, TipsFragment and
            // TipsSuggestionFragment each get their own.
            return new NotificationHelper(ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModule),
                    notificationManager(), resourceProvider());
        }

        @Override
        public Moshi json() {
            // Exposes the scoped Moshi instance, the same object that preferences, the API client,
            // ErrorMessageResolver and the fragments receive.
            return (Moshi) jsonProvider.get();
        }

        @Override
        public CartStore cartStore() {
            // Exposes the same CartStore instance that the view models, fragments, repositories
            // and MinDeliveryPriceView receive.
            return (CartStore) cartStoreProvider.get();
        }

        @Override
        public void inject(GoogleSmsCodeBroadcastReceiver receiver) {
            injectGoogleSmsCodeBroadcastReceiver(receiver);
        }

        @Override
        public Set getDisableFragmentGetContextFix() {
            // Always returns an empty immutable set; no binding in this component contributes
            // values to it.
            return ImmutableSet.of();
        }

        @Override
        public ErrorMessageResolver errorMessageResolver() {
            // Each call builds a new resolver over the shared Moshi instance and a new
            // ResourceManager. Every injected fragment and bottom sheet gets its own resolver.
            return new ErrorMessageResolver((Moshi) jsonProvider.get(), resourceProvider());
        }

        @Override
        public AppsFlyerTracker analyticsTracker() {
            // The first call builds the tracker and, through id 3, the product, API and address
            // chains.
            return (AppsFlyerTracker) analyticsTrackerProvider.get();
        }

        @Override
        public ActivityRetainedComponentBuilder retainedComponentBuilder() {
            // Returns a new retained-component builder. Each retained component it builds gets its
            // own ActivityRetainedLifecycle, while the app-level singletons stay shared.
            return new ActivityRetainedCBuilder(appComponentImpl);
        }

        private AppComponentImpl(NetworkModule networkModuleParam, ApplicationContextModule applicationContextModuleParam,
                AppModule appModuleParam) {
            // The module fields are set before initialize() runs. SwitchingProvider cases read
            // them at get() time, and they must never be null by then.
            appModule = appModuleParam;
            applicationContextModule = applicationContextModuleParam;
            networkModule = networkModuleParam;
            initialize(networkModuleParam, applicationContextModuleParam, appModuleParam);
        }

        /**
         * One class serves every app-level binding, and the id picks the branch in get(). Each
         * instance sits inside DoubleCheck, so get() here runs once per id per component. Calling
         * get() on an unwrapped instance would build a new object every time. If a case reached
         * its own id again while it was still constructing, DoubleCheck throws
         * IllegalStateException when the two results differ.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case reads its inputs through the scoped providers, so building one object
                // first builds every missing input. For example, the first get() of id 3 runs id
                // 4. Id 4 runs id 5, which runs ids 6 and 7, then 2, then 8, which runs 1. Id 4
                // then runs id 9, and only after that is the tracker itself constructed.
                switch (id) {
                    case 0:
                        // RichMediaHandler takes no inputs, so it costs nothing extra when the
                        // application object asks for it first.
                        return new RichMediaHandler();
                    case 1:
                        // AppPreferences goes through preferencesDataSource(), which needs the
                        // Moshi instance, so getting id 1 builds id 2 first if needed.
                        return AppPreferencesFactory.provideAppPreferences(appComponentImpl.appModule,
                                appComponentImpl.preferencesDataSource());
                    case 2:
                        // Built from the app module alone. This single Moshi instance is shared
                        // across the whole graph.
                        return JsonFactory.provideJson(appComponentImpl.appModule);
                    case 3:
                        // The tracker needs ProductRepository at construction time.
                        // ProductRepository's chain (ids 4, 5, 6, 7, 2, 8, 1 and 9) never reads id
                        // 3, so no cycle reaches back here.
                        return new AppsFlyerTracker(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (ProductRepository) appComponentImpl.productRepositoryProvider.get());
                    case 4:
                        // The two inputs resolve in order: first the API service chain, then
                        // AddressRepository, which reuses the API service and preferences that are
                        // already cached.
                        return new ProductRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
                    case 5:
                        // The API client needs endpoint config, JSON and the HTTP client. Endpoint
                        // config records the URL it resolves in the scoped BaseUrlHolder (id 7).
                        return ApiServiceFactory.provideApiService(appComponentImpl.networkModule,
                                (EndpointConfig) appComponentImpl.endpointConfigProvider.get(),
                                (Moshi) appComponentImpl.jsonProvider.get(),
                                (OkHttpClient) appComponentImpl.okHttpClientProvider.get());
                    case 6:
                        // EndpointConfig reads the context and the scoped BaseUrlHolder.
                        // DebugViewModel receives this same EndpointConfig, so it and the API
                        // client share one holder.
                        return new EndpointConfig(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (BaseUrlHolder) appComponentImpl.baseUrlHolderProvider.get());
                    case 7:
                        // Takes no inputs. It is scoped so that the single EndpointConfig always
                        // sees one holder.
                        return new BaseUrlHolder();
                    case 8:
                        // The HTTP client reads AppPreferences and AppInfo. Creating it pulls in
                        // preferences before any request is made.
                        return OkHttpClientFactory.provideOkHttpClient(appComponentImpl.networkModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(), new AppInfo());
                    // The first caller of id 9 may be ProductRepository, OrderSettingsRepository,
                    // CartRepository, AuthRepository or any screen. This case completes before
                    // that caller's own constructor runs.
                    case 9:
                        // Only the two scoped providers are handed over here. The real
                        // OrderSettingsRepository and CartRepository are built on the first get() of
                        // each provider, after this constructor returns.
                        return new AddressRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                appComponentImpl.orderSettingsRepositoryProvider,
                                appComponentImpl.cartManagerProvider);
                    case 10:
                        // Arguments are evaluated left to right. AddressRepository is resolved
                        // before AuthRepository, so when AuthRepository later needs
                        // AddressRepository it finds that repository already cached.
                        return new OrderSettingsRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get());
                    case 11:
                        // A plain holder with no inputs. Being scoped, it is the one cart state
                        // seen by view models, fragments, MinDeliveryPriceView and the
                        // repositories.
                        return new CartStore();
                    // AuthRepository is the last argument of both OrderSettingsRepository and
                    // CartRepository. By the time those two reach it, the API service, preferences
                    // and AddressRepository already exist.
                    case 12:
                        // Building AuthRepository also builds UserRepository, AddressRepository
                        // and a new Analytics2 and RequestSigner.
                        return new AuthRepository(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(), new DeviceIdProvider(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (AuthorisationErrorLiveData) appComponentImpl.authorisationErrorLiveDataProvider.get(),
                                appComponentImpl.analytics(), appComponentImpl.deviceIdProvider(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
                    case 13:
                        // UserRepository gets a new NotificationPrefs and a new
                        // DataFileCacheFactory. Each of them is made for this one scoped instance
                        // and is not shared.
                        return new UserRepository(
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule),
                                (YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                appComponentImpl.userPreferencesStore(), appComponentImpl.rawJsonReader());
                    case 14:
                        // One instance is shared by AuthRepository and MainViewModel, the only two
                        // readers of id 14.
                        return new AuthorisationErrorLiveData();
                    // Worked order for the first get() of id 15: the API service and preferences,
                    // then PromoParamsHolder (16), then analytics(), which builds the tracker (3),
                    // ProductRepository (4) and AddressRepository (9). Next come CartStore (11), a
                    // new CartRequestQueue, ScreenStack (17), the cached AddressRepository, and
                    // finally AuthRepository (12) with UserRepository (13) and id 14.
                    case 15:
                        // CartRepository needs both AddressRepository and AuthRepository. It can be
                        // built only because AddressRepository holds CartRepository lazily.
                        return new CartRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (PromoParamsHolder) appComponentImpl.cartRequestQueueProvider.get(), appComponentImpl.analytics(),
                                (CartStore) appComponentImpl.cartStoreProvider.get(), appComponentImpl.cartProductsResolver(),
                                (ScreenStack) appComponentImpl.screenStackProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get());
                    case 16:
                        // Takes no inputs. It is the object that case 15 casts to
                        // PromoParamsHolder.
                        return new PromoParamsHolder();
                    case 17:
                        // Every Navigator, every base fragment, CartRepository, CartViewModel,
                        // StoryViewModel, MainActivity, OrderTipsPresenter and the push helpers
                        // all share this ScreenStack.
                        return new ScreenStack();
                    case 18:
                        // Takes no inputs. Being scoped is what lets SMS receivers and
                        // EnterCodeFragment hold the same object.
                        return new SmsCodeRepository();
                    case 19:
                        // The OrdersTipsRepository gets a new OrderRepository of its own.
                        return new OrdersTipsRepository(appComponentImpl.orderRepository(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
                    case 20:
                        // ActiveOrdersStore builds the scoped OrdersTipsRepository if it is not yet
                        // created, and gets its own OrderRepository.
                        return new ActiveOrdersStore(appComponentImpl.orderRepository(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (OrdersTipsRepository) appComponentImpl.tipsRepositoryProvider.get());
                    case 21:
                        // CitiesRepository holds its own DataFileCacheFactory. Startup, address,
                        // checkout-picker, main, settings and select-city code read this one
                        // instance.
                        return new CitiesRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(), appComponentImpl.rawJsonReader());
                    case 22:
                        // Its first get() can build AuthRepository and ActiveOrdersStore.
                        // ActiveOrdersStore builds OrdersTipsRepository, so two OrderRepository
                        // instances are created along the way: one inside OrdersTipsRepository and
                        // one inside ActiveOrdersStore.
                        return new StartBannerRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 23:
                        // Built from the shared PhoneNumberUtil. Every reader in this component
                        // casts the result to Validator.
                        return PhoneNumberFormatterFactory.providePhoneNumberFormatter(appComponentImpl.appModule,
                                (PhoneNumberUtil) appComponentImpl.phoneNumberUtilProvider.get());
                    case 24:
                        // Needs only the app module and the application context.
                        return PhoneNumberUtilFactory.providePhoneNumberUtil(appComponentImpl.appModule,
                                ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
                    case 25:
                        return new HomeAddressAnimationInfo();
                    case 26:
                        return new ChangeCityCatalogLiveData();
                    case 27:
                        // Needs only the API service.
                        return new PromoRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
                    case 28:
                        // Wraps the shared ActiveOrdersStore, so getting it builds that store,
                        // OrdersTipsRepository and their two OrderRepository instances if they are
                        // missing.
                        return new ActiveOrdersLiveData((ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get());
                    case 29:
                        // Shares ActiveOrdersStore with ActiveOrdersLiveData, so both see the same
                        // store object.
                        return new AlertRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                                (ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get());
                    case 30:
                        // Keeps its state through the shared AppPreferences and takes no other
                        // input.
                        return new UnreadMessagesCounter((AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 31:
                        return new ChangeCityPromosLiveData();
                    default:
                        // Valid ids are 0 to 31, one for each of the 32 provider fields. Any other
                        // id fails fast, with the id as the error message.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Service-level component. It has no scoped bindings of its own: every injection reads the app
     * component's singletons or builds new helpers.
     */
    private static final class ServiceCImpl extends JobIntentServiceComponent {
        private final ServiceCImpl serviceCImpl = this;
        private final AppComponentImpl appComponentImpl;

        private HttpUnauthorizedJobIntentService injectHttpUnauthorizedService(HttpUnauthorizedJobIntentService service) {
            // The unauthorized-response service receives the shared AuthRepository, the same
            // instance that screens, OrderSettingsRepository and CartRepository hold.
            HttpUnauthorizedJobIntentService_MembersInjector.injectAuthRepository(service,
                    (AuthRepository) appComponentImpl.authRepositoryProvider.get());
            return service;
        }

        private HuaweiMessageService injectHuaweiMessageService(HuaweiMessageService service) {
            // Each push service gets its own PushServiceHelper. Apart from a new
            // NotificationHelper and ResourceManager, every input of that helper is an app-level
            // singleton.
            HuaweiMessageServiceFieldInjector.injectPushListener(service, pushMessageHandler());
            return service;
        }

        private YakitoriyaFirebaseMessagingService injectYakitoriyaFirebaseMessagingService(YakitoriyaFirebaseMessagingService service) {
            // Uses the same wiring as the other push service, with another separate
            // PushServiceHelper.
            FirebaseMessagingServiceFieldInjector.injectPushListener(service, pushMessageHandler());
            return service;
        }

        private PushServiceHelper pushMessageHandler() {
            // UserRepository is read first, so the first push to arrive before any screen has run
            // builds the API, preferences and user chain here.
            return new PushServiceHelper((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (UnreadMessagesCounter) appComponentImpl.unreadMessagesCounterProvider.get(),
                    (ScreenStack) appComponentImpl.screenStackProvider.get(), appComponentImpl.notificationHelper(),
                    (Moshi) appComponentImpl.jsonProvider.get(),
                    (RichMediaHandler) appComponentImpl.appStateHolderProvider.get(), appComponentImpl.resourceProvider());
        }

        @Override
        public void inject(YakitoriyaFirebaseMessagingService service) {
            injectYakitoriyaFirebaseMessagingService(service);
        }

        @Override
        public void inject(HuaweiMessageService service) {
            injectHuaweiMessageService(service);
        }

        @Override
        public void injectHttpUnauthorizedJobIntentService(HttpUnauthorizedJobIntentService service) {
            injectHttpUnauthorizedService(service);
        }

        private ServiceCImpl(AppComponentImpl appComponentImpl, Service service) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Activity-retained component. Its one scoped binding is the ActivityRetainedLifecycle. It
     * passes itself to every ActivityCBuilder, and through each activity to the view-model
     * builders.
     */
    private static final class ActivityRetainedCImpl extends BaseServiceComponent {
        private Provider activityRetainedLifecycleProvider;
        private final ActivityRetainedCImpl activityRetainedCImpl = this;
        private final AppComponentImpl appComponentImpl;

        private void initialize() {
            // Wrapped in DoubleCheck, so repeated getActivityRetainedLifecycle() calls on one
            // retained component return the same lifecycle.
            activityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, 0));
        }

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Returns a new activity builder on each call. Every activity component built from it
            // shares this retained component and its lifecycle.
            return new ActivityCBuilder(appComponentImpl, activityRetainedCImpl);
        }

        private ActivityRetainedCImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            initialize();
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Only id 0 exists here; any other id throws an AssertionError that carries the
                // id.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                // Delegates to Hilt's lifecycle module factory. Caching is left to the DoubleCheck
                // wrapper in initialize().
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
                        .provideActivityRetainedLifecycle();
            }
        }
    }

    /**
     * View-model component. None of its 42 providers is wrapped in DoubleCheck, so each get()
     * builds a new view model. Scoped inputs still come from the app component, while unscoped
     * repositories come from the private methods below.
     */
    private static final class ViewModelCImpl extends ReceiverComponent {
        private Provider orderDetailsViewModelProvider;
        private Provider ordersViewModelProvider;
        private Provider productViewModelProvider;
        private Provider profileViewModelProvider;
        private Provider promoCodesViewModelProvider;
        private Provider promoProductsViewModelProvider;
        private Provider promoViewModelProvider;
        private Provider promocodeViewModelProvider;
        private Provider rateOrderViewModelProvider;
        private Provider restaurantViewModelProvider;
        private Provider restaurantsListViewModelProvider;
        private Provider restaurantsMapViewModelProvider;
        private Provider searchViewModelProvider;
        private Provider selectCityViewModelProvider;
        private Provider settingsViewModelProvider;
        private Provider splashViewModelProvider;
        private Provider storyViewModelProvider;
        private Provider supportChatViewModelProvider;
        private Provider tipsSuggestionViewModelProvider;
        private Provider aboutAppLinkViewModelProvider;
        private Provider aboutAppViewModelProvider;
        private Provider addressDetailViewModelProvider;
        private Provider addressListViewModelProvider;
        private Provider addressPickerViewModelProvider;
        private Provider addressSearchViewModelProvider;
        private Provider bonusesViewModelProvider;
        private Provider cardEditViewModelProvider;
        private Provider cardListViewModelProvider;
        private Provider cartPromoViewModelProvider;
        private Provider cartViewModelProvider;
        private Provider catalogViewModelProvider;
        private Provider checkoutViewModelProvider;
        private Provider debugViewModelProvider;
        private Provider editProfileViewModelProvider;
        private Provider enterCodeViewModelProvider;
        private Provider enterPhoneViewModelProvider;
        private Provider favoritesViewModelProvider;
        private Provider infoOfDeliveryViewModelProvider;
        private Provider mainViewModelProvider;
        private Provider menuSelectionViewModelProvider;
        private Provider onBoardingViewModelProvider;
        private Provider onlinePaymentViewModelProvider;
        private final ViewModelCImpl viewModelCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        /**
         * Each call builds a new DocsService, so AboutAppLinkViewModel and AboutAppViewModel never
         * share one.
         */
        private DocsService aboutAppRepository() {
            return new DocsService((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
        }

        /**
         * Each call builds a new CardRepository, so CardEditViewModel and CardListViewModel hold
         * separate instances.
         */
        private CardRepository cardRepository() {
            return new CardRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
        }

        /**
         * Only InfoOfDeliveryViewModel uses this, and it gets a new repository each time.
         */
        private DeliveryInfoRepository deliveryInfoRepository() {
            return new DeliveryInfoRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
        }

        private void initialize(SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            // Plain SwitchingProviders without caching. getHiltViewModelMap() hands these objects
            // out, and each get() runs the matching constructor again.
            aboutAppLinkViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 0);
            aboutAppViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 1);
            addressDetailViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 2);
            addressListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 3);
            addressPickerViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 4);
            addressSearchViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 5);
            bonusesViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 6);
            cardEditViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 7);
            cardListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 8);
            cartPromoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 9);
            cartViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 10);
            catalogViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 11);
            checkoutViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 12);
            debugViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 13);
            editProfileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 14);
            enterCodeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 15);
            enterPhoneViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 16);
            favoritesViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 17);
            infoOfDeliveryViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 18);
            mainViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 19);
            menuSelectionViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 20);
            onBoardingViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 21);
            onlinePaymentViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 22);
            orderDetailsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 23);
            ordersViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 24);
            productViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 25);
            profileViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 26);
            promoCodesViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 27);
            promoProductsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 28);
            promoViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 29);
            promocodeViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 30);
            rateOrderViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 31);
            restaurantViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 32);
            restaurantsListViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 33);
            restaurantsMapViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 34);
            searchViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 35);
            selectCityViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 36);
            settingsViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 37);
            splashViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 38);
            storyViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 39);
            supportChatViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 40);
            tipsSuggestionViewModelProvider = new SwitchingProvider(appComponentImpl, activityRetainedCImpl, viewModelCImpl, 41);
        }

        /**
         * Analytics2 is set after the factory has constructed the view model, so it is not
         * available inside the SearchViewModel constructor.
         */
        private SearchViewModel injectSearchViewModel(SearchViewModel model) {
            // Uses the app component's analytics(), so every SearchViewModel gets a new Analytics2
            // over the shared tracker.
            SearchViewModelInjector.injectAnalytics(model, appComponentImpl.analytics());
            return model;
        }

        private SettingsViewModel injectSettingsViewModel(SettingsViewModel model) {
            // Runs the same post-construction step as search: a new Analytics2 is set after
            // SettingsViewModelFactory returns.
            SettingsViewModelFieldInjector.injectSettingsViewModelDependency(model, appComponentImpl.analytics());
            return model;
        }

        private RecentQueriesStore recentQueriesStore() {
            // Each SearchViewModel gets a new RecentQueriesStore over the shared AppPreferences
            // and Moshi instances.
            return new RecentQueriesStore((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (Moshi) appComponentImpl.jsonProvider.get());
        }

        private BonusesRepository bonusesRepository() {
            // Only BonusesViewModel uses this.
            return new BonusesRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get());
        }

        private RestaurantRepository restaurantRepository() {
            // Each call builds a new RestaurantRepository. The address-picker, checkout,
            // restaurant, restaurants-list and restaurants-map view models each hold their own, as
            // does every StartupViewModel built here.
            return new RestaurantRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get());
        }

        private CitySettingsRepository citySettingsRepository() {
            // Builds a new repository for each SettingsViewModel. It takes both change-city
            // LiveData singletons, the shared CartRepository and AddressRepository, and a new
            // NotificationPrefs. Reading CartRepository first can build the cart and auth chains.
            return new CitySettingsRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (ChangeCityCatalogLiveData) appComponentImpl.changeCityCatalogLiveDataProvider.get(),
                    (ChangeCityPromosLiveData) appComponentImpl.changeCityPromosLiveDataProvider.get(),
                    (CartRepository) appComponentImpl.cartManagerProvider.get(), appComponentImpl.userPreferencesStore(),
                    (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
        }

        private StartupViewModel startupInteractor() {
            // OrderSettingsRepository is passed as DoubleCheck.lazy, so it resolves through the
            // scoped provider only when the StartupViewModel first calls get() on the Lazy. Every
            // other input resolves now, including StartBannerRepository with its auth and order
            // chain.
            return new StartupViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                    (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (Moshi) appComponentImpl.jsonProvider.get(), appComponentImpl.resourceProvider(),
                    DoubleCheck.lazy(appComponentImpl.orderSettingsRepositoryProvider),
                    (AddressRepository) appComponentImpl.addressRepositoryProvider.get(), restaurantRepository(),
                    (StartBannerRepository) appComponentImpl.storiesRepositoryProvider.get());
        }

        @Override
        public Map getHiltViewModelMap() {
            // Keys are fully qualified class names as strings. Guava's builder throws
            // IllegalArgumentException from build() on a duplicate key. A view model is served
            // only when its name is both a key here and an entry in getViewModelKeys(). The
            // expected size of 42 matches ids 0 to 41.
            return ImmutableMap.builderWithExpectedSize(42)
                    .put("com.telvavik.yakitoriya.ui.aboutapplink.AboutAppLinkViewModel", aboutAppLinkViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.aboutapplication.AboutAppViewModel", aboutAppViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.address.detail.AddressDetailViewModel", addressDetailViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.address.list.AddressListViewModel", addressListViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.checkout.addresspicker.AddressPickerViewModel", addressPickerViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.address.search.AddressSearchViewModel", addressSearchViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.bonuses.BonusesViewModel", bonusesViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.card.edit.CardEditViewModel", cardEditViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.card.list.CardListViewModel", cardListViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.cart.promo.CartPromoViewModel", cartPromoViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.cart.CartViewModel", cartViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.catalog.CatalogViewModel", catalogViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.checkout.CheckoutViewModel", checkoutViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.debug.DebugViewModel", debugViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.editProfile.EditProfileViewModel", editProfileViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.auth.enterCode.EnterCodeViewModel", enterCodeViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.auth.enterPhone.EnterPhoneViewModel", enterPhoneViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.favorites.FavoritesViewModel", favoritesViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.infoofdelivery.InfoOfDeliveryViewModel", infoOfDeliveryViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.main.MainViewModel", mainViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.menuselection.MenuSelectionViewModel", menuSelectionViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.onboarding.OnBoardingViewModel", onBoardingViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.checkout.payment.OnlinePaymentViewModel", onlinePaymentViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.orderdetails.OrderDetailsViewModel", orderDetailsViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.orders.OrdersViewModel", ordersViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.product.ProductViewModel", productViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.more.ProfileViewModel", profileViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.promocode.list.PromoCodesViewModel", promoCodesViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.promo.products.PromoProductsViewModel", promoProductsViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.promo.detail.PromoViewModel", promoViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.cart.promocode.PromocodeViewModel", promocodeViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.rateOrder.RateOrderViewModel", rateOrderViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.restaurant.detail.RestaurantViewModel", restaurantViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.restaurant.list.RestaurantsListViewModel", restaurantsListViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.restaurant.map.RestaurantsMapViewModel", restaurantsMapViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.search.SearchViewModel", searchViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.selectcity.SelectCityViewModel", selectCityViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.settings.SettingsViewModel", settingsViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.splash.SplashViewModel", splashViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.stories.StoryViewModel", storyViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.support.SupportChatViewModel", supportChatViewModelProvider)
                    .put("com.telvavik.yakitoriya.ui.tips.TipsSuggestionViewModel", tipsSuggestionViewModelProvider).build();
        }

        private ViewModelCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                SavedStateHandle savedStateHandle, ViewModelLifecycle viewModelLifecycle) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            initialize(savedStateHandle, viewModelLifecycle);
        }

        /**
         * Maps ids 0 to 41 to one view model each. No caching happens here, so each get() builds
         * anew.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ViewModelCImpl viewModelCImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Each case takes singletons through appComponentImpl and unscoped repositories
                // through viewModelCImpl. Two view models of the same type share the scoped
                // objects but not the unscoped ones.
                switch (id) {
                    case 0:
                        // Each about screen's view model gets its own DocsService.
                        return new AboutAppLinkViewModel(viewModelCImpl.aboutAppRepository());
                    case 1:
                        return new AboutAppViewModel(viewModelCImpl.aboutAppRepository());
                    case 2:
                        // The shared AddressRepository, CitiesRepository, CartRepository and
                        // CartStore. Reading CartRepository can build the auth chain if it is
                        // missing.
                        return new AddressDetailViewModel((AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 3:
                        return new AddressListViewModel((AddressRepository) appComponentImpl.addressRepositoryProvider.get());
                    case 4:
                        // OrderSettingsRepository is read first, so its address and auth chain is
                        // built before the rest. This view model also gets a new
                        // RestaurantRepository and a new Analytics2.
                        return new AddressPickerViewModel(
                                (OrderSettingsRepository) appComponentImpl.orderSettingsRepositoryProvider.get(),
                                viewModelCImpl.restaurantRepository(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                appComponentImpl.analytics(), (CartStore) appComponentImpl.cartStoreProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get());
                    case 5:
                        return new AddressSearchViewModel((AddressRepository) appComponentImpl.addressRepositoryProvider.get());
                    case 6:
                        return new BonusesViewModel(viewModelCImpl.bonusesRepository());
                    case 7:
                        return new CardEditViewModel(viewModelCImpl.cardRepository());
                    case 8:
                        return new CardListViewModel(viewModelCImpl.cardRepository());
                    case 9:
                        // Takes no inputs.
                        return new CartPromoViewModel();
                    case 10:
                        // CartRepository is read before OrderSettingsRepository. Both need
                        // AddressRepository and AuthRepository, so whichever runs first builds
                        // those two and the other reuses them.
                        return new CartViewModel((CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (OrderSettingsRepository) appComponentImpl.orderSettingsRepositoryProvider.get(),
                                (ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (ScreenStack) appComponentImpl.screenStackProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 11:
                        // ActiveOrdersLiveData and AlertRepository both pull in ActiveOrdersStore.
                        // Creating this view model can therefore be the point where
                        // ActiveOrdersStore, OrdersTipsRepository and their two OrderRepository
                        // instances are first built.
                        return new CatalogViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (ChangeCityCatalogLiveData) appComponentImpl.changeCityCatalogLiveDataProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (PromoRepository) appComponentImpl.promoRepositoryProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                (ActiveOrdersLiveData) appComponentImpl.activeOrdersLiveDataProvider.get(),
                                (AlertRepository) appComponentImpl.alertRepositoryProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 12:
                        // Gets its own OrderRepository and RestaurantRepository, and receives the
                        // phone formatter cast to Validator.
                        return new CheckoutViewModel((ActiveOrdersLiveData) appComponentImpl.activeOrdersLiveDataProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(), appComponentImpl.orderRepository(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (Validator) appComponentImpl.phoneNumberFormatterProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get(),
                                (OrderSettingsRepository) appComponentImpl.orderSettingsRepositoryProvider.get(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get(),
                                viewModelCImpl.restaurantRepository(),
                                (AlertRepository) appComponentImpl.alertRepositoryProvider.get());
                    case 13:
                        // Shares EndpointConfig with the API client, and gets its own
                        // OrderRepository and NotificationHelper.
                        return new DebugViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (EndpointConfig) appComponentImpl.endpointConfigProvider.get(), appComponentImpl.orderRepository(),
                                appComponentImpl.notificationHelper());
                    case 14:
                        // The phone formatter is cast to Validator here as well, as in checkout.
                        return new EditProfileViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (Validator) appComponentImpl.phoneNumberFormatterProvider.get());
                    case 15:
                        // Reads the same AuthRepository that the SMS flow, the splash screen and
                        // the other screens see.
                        return new EnterCodeViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 16:
                        // Takes the same three singletons as EnterCodeViewModel, in a different
                        // order.
                        return new EnterPhoneViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get());
                    case 17:
                        // FavoritesViewModel, MenuSelectionViewModel and PromoProductsViewModel
                        // take the same three shared inputs.
                        return new FavoritesViewModel((ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 18:
                        // Gets a new DeliveryInfoRepository.
                        return new InfoOfDeliveryViewModel(viewModelCImpl.deliveryInfoRepository());
                    case 19:
                        // The only view model here that reads AuthorisationErrorLiveData and
                        // HomeAddressAnimationInfo. The first is shared with AuthRepository, the
                        // second with CatalogFragment.
                        return new MainViewModel((ActiveOrdersLiveData) appComponentImpl.activeOrdersLiveDataProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get(),
                                (UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (AuthorisationErrorLiveData) appComponentImpl.authorisationErrorLiveDataProvider.get(),
                                (HomeAddressAnimationInfo) appComponentImpl.homeAddressAnimationInfoProvider.get());
                    case 20:
                        return new MenuSelectionViewModel((ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 21:
                        // Needs only AppPreferences.
                        return new OnBoardingViewModel((AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 22:
                        // Gets an OrderRepository of its own.
                        return new OnlinePaymentViewModel(appComponentImpl.orderRepository());
                    case 23:
                        // Mixes a new OrderRepository with the shared ActiveOrdersStore and
                        // AlertRepository.
                        return new OrderDetailsViewModel((CartRepository) appComponentImpl.cartManagerProvider.get(),
                                appComponentImpl.orderRepository(),
                                (ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get(),
                                (AlertRepository) appComponentImpl.alertRepositoryProvider.get());
                    case 24:
                        return new OrdersViewModel(appComponentImpl.orderRepository(),
                                (ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get());
                    case 25:
                        // Each ProductViewModel gets a new Analytics2 built over the shared
                        // tracker.
                        return new ProductViewModel((ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get(), appComponentImpl.analytics());
                    case 26:
                        // Shares UnreadMessagesCounter with the push helpers and
                        // SupportChatViewModel.
                        return new ProfileViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                                (PromoRepository) appComponentImpl.promoRepositoryProvider.get(),
                                (UnreadMessagesCounter) appComponentImpl.unreadMessagesCounterProvider.get());
                    case 27:
                        return new PromoCodesViewModel((PromoRepository) appComponentImpl.promoRepositoryProvider.get());
                    case 28:
                        return new PromoProductsViewModel((ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 29:
                        // Combines the shared product, promo, preferences, cart and cart-store
                        // objects.
                        return new PromoViewModel((ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                (PromoRepository) appComponentImpl.promoRepositoryProvider.get(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                                (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                (CartStore) appComponentImpl.cartStoreProvider.get());
                    case 30:
                        // Needs only the shared CartRepository.
                        return new PromocodeViewModel((CartRepository) appComponentImpl.cartManagerProvider.get());
                    case 31:
                        return new RateOrderViewModel(appComponentImpl.orderRepository());
                    case 32:
                        // RestaurantViewModel and RestaurantsListViewModel each build their own
                        // RestaurantRepository and do not share one.
                        return new RestaurantViewModel(viewModelCImpl.restaurantRepository());
                    case 33:
                        return new RestaurantsListViewModel(viewModelCImpl.restaurantRepository());
                    case 34:
                        // Gets a new RestaurantRepository plus the shared AddressRepository.
                        return new RestaurantsMapViewModel(viewModelCImpl.restaurantRepository(),
                                (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
                    case 35:
                        {
                            // The view model is built by SearchViewModelFactory and then passed
                            // through injectSearchViewModel, which returns the same object after
                            // setting Analytics2.
                            ViewModelCImpl component = viewModelCImpl;
                            return component.injectSearchViewModel(
                                    SearchViewModelFactory.create(component.recentQueriesStore(),
                                    (ProductRepository) appComponentImpl.productRepositoryProvider.get(),
                                    (CartRepository) appComponentImpl.cartManagerProvider.get(),
                                    (CartStore) appComponentImpl.cartStoreProvider.get()));
                        }
                    case 36:
                        // Needs only the shared CitiesRepository.
                        return new SelectCityViewModel((CitiesRepository) appComponentImpl.citiesRepositoryProvider.get());
                    // Same pattern as id 35. The view model is built through the factory, then
                    // Analytics2 is injected.
                    case 37:
                        {
                            ViewModelCImpl component = viewModelCImpl;
                            // citySettingsRepository() runs first, so that repository's chain is
                            // built before CartStore and CitiesRepository are read for the
                            // factory.
                            return component.injectSettingsViewModel(SettingsViewModelFactory.createViewModel(
                                    component.citySettingsRepository(), (CartStore) appComponentImpl.cartStoreProvider.get(),
                                    (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get()));
                        }
                    case 38:
                        // A new StartupViewModel is built for each SplashViewModel.
                        return new SplashViewModel(viewModelCImpl.startupInteractor(),
                                (AppPreferences) appComponentImpl.appPreferencesProvider.get());
                    case 39:
                        // Shares StartBannerRepository with CatalogFragment, and ScreenStack with
                        // navigation.
                        return new StoryViewModel((PromoRepository) appComponentImpl.promoRepositoryProvider.get(),
                                (StartBannerRepository) appComponentImpl.storiesRepositoryProvider.get(),
                                (ScreenStack) appComponentImpl.screenStackProvider.get());
                    case 40:
                        // Reads the shared UserRepository and UnreadMessagesCounter.
                        return new SupportChatViewModel((UserRepository) appComponentImpl.userRepositoryProvider.get(),
                                (UnreadMessagesCounter) appComponentImpl.unreadMessagesCounterProvider.get());
                    case 41:
                        // Pairs the scoped OrdersTipsRepository, which holds an OrderRepository of
                        // its own, with a second, new OrderRepository for this view model.
                        return new TipsSuggestionViewModel((OrdersTipsRepository) appComponentImpl.tipsRepositoryProvider.get(),
                                appComponentImpl.orderRepository());
                    default:
                        // Ids outside 0 to 41 throw. initialize() only creates providers with
                        // those 42 ids.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * Per-activity component. Navigator, OrderTipsPresenter and NavigationSelector are scoped to one
     * activity instance, so fragments in that activity share them.
     */
    private static final class ActivityCImpl extends BaseActivityComponent {
        private Provider navigatorProvider;
        private Provider tipsManagerProvider;
        private Provider navigationSelectorProvider;
        private final ActivityCImpl activityCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final Activity activity;

        private AppCompatActivity appCompatActivity() {
            // Navigator and every DialogsController built here go through this one conversion of
            // the stored activity.
            return ActivityModuleFactory.provideAppCompatActivity(activity);
        }

        private DialogsController dialogsController() {
            // Each call builds a new DialogsController. Every activity, fragment and bottom sheet
            // gets its own, though all of them wrap the same activity.
            return new DialogsController(appCompatActivity());
        }

        private void initialize(Activity activityParam) {
            // Each activity component starts with none of these three built, and each builds at
            // most once inside DoubleCheck.
            navigatorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, 0));
            tipsManagerProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, 1));
            navigationSelectorProvider = DoubleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, 2));
        }

        private DebugActivity injectDebugActivity(DebugActivity activity) {
            // Every base-activity injection sets Navigator first and DialogsController second.
            BaseActivityInjector.injectNavigator(activity, (Navigator) navigatorProvider.get());
            BaseActivityInjector.injectDialogsController(activity, dialogsController());
            return activity;
        }

        private MainActivity injectMainActivity(MainActivity activity) {
            // MainActivity also gets the per-activity OrderTipsPresenter. Getting it builds this
            // activity's Navigator if needed, plus OrdersTipsRepository and ActiveOrdersStore.
            BaseActivityInjector.injectNavigator(activity, (Navigator) navigatorProvider.get());
            BaseActivityInjector.injectDialogsController(activity, dialogsController());
            MainActivityInjector.injectAppPreferences(activity, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            MainActivityInjector.injectTipsManager(activity, (OrderTipsPresenter) tipsManagerProvider.get());
            MainActivityInjector.injectScreenStack(activity, (ScreenStack) appComponentImpl.screenStackProvider.get());
            MainActivityInjector.injectAppStateHolder(activity, (RichMediaHandler) appComponentImpl.appStateHolderProvider.get());
            MainActivityInjector.injectAnalyticsTracker(activity, (AppsFlyerTracker) appComponentImpl.analyticsTrackerProvider.get());
            return activity;
        }

        private PhotoViewerActivity injectPhotoViewerActivity(PhotoViewerActivity activity) {
            BaseActivityInjector.injectNavigator(activity, (Navigator) navigatorProvider.get());
            BaseActivityInjector.injectDialogsController(activity, dialogsController());
            // Each PhotoViewerActivity gets a new ImagePagerAdapter.
            PhotoViewerActivityInjector.injectPagerAdapter(activity, new ImagePagerAdapter());
            return activity;
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Passes the view-model key set and a new ViewModelCBuilder bound to this retained
            // component. Hilt uses the builder to make a ViewModelCImpl when it creates a view
            // model, and then looks the class name up in its map.
            return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
                    new ViewModelCBuilder(appComponentImpl, activityRetainedCImpl));
        }

        @Override
        public void inject(DebugActivity activity) {
            injectDebugActivity(activity);
        }

        @Override
        public void inject(PhotoViewerActivity activity) {
            injectPhotoViewerActivity(activity);
        }

        @Override
        public void inject(MainActivity activity) {
            injectMainActivity(activity);
        }

        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            // A new ViewCBuilder per call, tied to this activity component and its parents.
            return new ViewCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            // A new FragmentCBuilder per call. Every fragment component built from it shares this
            // activity's Navigator, OrderTipsPresenter and NavigationSelector.
            return new FragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl);
        }

        /**
         * ImmutableSet.of takes six leading arguments followed by the rest as an array. Duplicate
         * keys collapse silently. Entries must match the names in getHiltViewModelMap() for Hilt view
         * models to resolve.
         */
        public Set getViewModelKeys() {
            // Six keys are passed as arguments and thirty-six in the array, 42 in all, the same
            // count that getHiltViewModelMap() declares.
            return ImmutableSet.of(AboutAppLinkViewModelKey.provide(), AboutAppViewModelBinding.getViewModelKey(),
                    AddressDetailViewModelKey.provide(), AddressListViewModelKey.provide(),
                    AddressPickerViewModelKey.provide(), AddressSearchViewModelKey.provide(),
                    new String[]{BonusesViewModelKey.provide(), CardEditViewModelKey.provide(), CardListViewModelLookup.getViewModelName(),
                    CartPromoViewModelKey.provide(), CartViewModelKey.provide(), CatalogViewModelKey.provide(),
                    CheckoutViewModelKey.provide(), DebugViewModelBinding.getViewModelKey(), EditProfileViewModelKey.provide(),
                    EnterCodeViewModelKey.provide(), EnterPhoneViewModelKey.viewModelKey(), FavoritesViewModelKey.provide(),
                    InfoOfDeliveryViewModelKey.provide(), MainViewModelKey.provide(), MenuSelectionViewModelKey.provide(),
                    OnBoardingViewModelKey.provide(), PaymentViewModelKey.getViewModelClass(), OrderDetailsViewModelKey.provide(),
                    OrdersViewModelKey.provide(), ProductViewModelLookup.getViewModelName(), ProfileViewModelKey.viewModelKey(),
                    PromoCodesViewModelKey.provide(), PromoProductsViewModelKey.provide(), PromoViewModelKey.provide(),
                    PromocodeViewModelKey.provide(), RateOrderViewModelKey.provide(), RestaurantViewModelKey.provide(),
                    RestaurantsListViewModelKey.provide(), RestaurantsMapViewModelKey.provide(), SearchViewModelKey.provide(),
                    SelectCityViewModelKey.provide(), SettingsViewModelKey.getViewModelClass(), SplashViewModelKey.provide(),
                    StoryViewModelKey.provide(), SupportChatViewModelBinding.getViewModelKey(), TipsSuggestionViewModelKey.provide()});
        }

        private ActivityCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl, Activity activity) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activity = activity;
            initialize(activity);
        }

        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

            /**
             * id 0 is Navigator, id 1 is OrderTipsPresenter and id 2 is NavigationSelector. Any other id
             * throws.
             */
            @Override
            public Object get() {
                int index = id;
                if (index != 0) {
                    if (index != 1) {
                        if (index != 2) {
                            throw new AssertionError(id);
                        }
                        // NavigationSelector takes no inputs. MainFragment and CatalogFragment in
                        // the same activity share one through this provider.
                        return new NavigationSelector();
                    }
                    // OrderTipsPresenter takes the Navigator of the same activity. Getting the navigator
                    // here builds it if it does not exist yet.
                    return new OrderTipsPresenter((OrdersTipsRepository) appComponentImpl.tipsRepositoryProvider.get(),
                            (ScreenStack) appComponentImpl.screenStackProvider.get(),
                            (ActiveOrdersStore) appComponentImpl.activeOrdersRepositoryProvider.get(),
                            (Navigator) activityCImpl.navigatorProvider.get());
                }
                // Navigator gets this activity's AppCompatActivity and the app-wide ScreenStack.
                // Navigators of different activities therefore hold the same stack.
                return new Navigator(activityCImpl.appCompatActivity(), (ScreenStack) appComponentImpl.screenStackProvider.get());
            }
        }
    }

    /**
     * View component. MinDeliveryPriceView is its only injection target.
     */
    private static final class ViewCImpl extends ViewModelComponent {
        private final ViewCImpl viewCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        private MinDeliveryPriceView injectMinDeliveryPriceView(MinDeliveryPriceView view) {
            // The view gets the shared CartStore and AddressRepository, the same objects the cart
            // and checkout screens hold.
            MinDeliveryPriceViewInjector.injectCartStore(view, (CartStore) appComponentImpl.cartStoreProvider.get());
            MinDeliveryPriceViewInjector.injectAddressRepository(view, (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
            return view;
        }

        @Override
        public void inject(MinDeliveryPriceView view) {
            injectMinDeliveryPriceView(view);
        }

        private ViewCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Per-fragment component. The fragment passed to the constructor is kept; no binding reads
     * it.
     */
    private static final class FragmentCImpl extends MainComponent {
        private Provider mainTabsProvider;
        private final FragmentCImpl fragmentCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final Fragment fragment;

        /**
         * Every base fragment gets four fields in this order: the app-wide ScreenStack, this
         * activity's Navigator, a new ErrorMessageResolver and a new DialogsController. Any
         * screen-specific fields follow.
         */
        private EditProfileFragment injectEditProfileFragment(EditProfileFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each EditProfileFragment gets a new PhoneMasker, then the shared Moshi instance and
            // a new Analytics2.
            EditProfileFragmentInjector.injectInputFormatter(fragment, new PhoneMasker());
            EditProfileFragmentInjector.injectJson(fragment, (Moshi) appComponentImpl.jsonProvider.get());
            EditProfileFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private EnterCodeFragment injectEnterCodeFragment(EnterCodeFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            EnterCodeFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            EnterCodeFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            EnterCodeFragmentInjector.injectJson(fragment, (Moshi) appComponentImpl.jsonProvider.get());
            // The fragment receives the same SmsCodeRepository that every SmsCodeParser holds.
            EnterCodeFragmentInjector.injectSmsCodeChannel(fragment, (SmsCodeRepository) appComponentImpl.smsCodeChannelProvider.get());
            return fragment;
        }

        private EnterPhoneFragment injectEnterPhoneFragment(EnterPhoneFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // EnterPhoneBindings receives four values in order: AppPreferences, a new Analytics2,
            // the phone formatter cast to Validator, and the Moshi instance.
            EnterPhoneBindings.bindPresenter(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            EnterPhoneBindings.bindNavigator(fragment, appComponentImpl.analytics());
            EnterPhoneBindings.bindCallback(fragment,
                    (Validator) appComponentImpl.phoneNumberFormatterProvider.get());
            EnterPhoneBindings.bindUseCase(fragment, (Moshi) appComponentImpl.jsonProvider.get());
            return fragment;
        }

        /** The shared fields of a screen with no extras of its own. */
        private void injectScreen(app.base2.BaseScreenFragment<?> fragment) {
            // Unlike the other helpers this one returns nothing. Its two callers ignore results
            // anyway.
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
        }

        private FavoritesFragment injectFavoritesFragment(FavoritesFragment fragment) {
            // FavoritesFragment gets only the four base fields.
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private InfoOfDeliveryFragment injectInfoOfDeliveryFragment(InfoOfDeliveryFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Two new adapters per fragment instance.
            InfoOfDeliveryFragmentInjector.injectDeliveryConditionsAdapter(fragment, new DeliveryConditionsAdapter());
            InfoOfDeliveryFragmentInjector.injectDeliveryInfoAdapter(fragment, new DeliveryInfoAdapter());
            return fragment;
        }

        private RestaurantsListFragment injectRestaurantsListFragment(RestaurantsListFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each RestaurantsListFragment gets a new RestaurantAdapter and a new
            // LocationProvider2.
            RestaurantsListFragmentInjector.injectRestaurantsAdapter(fragment, new RestaurantAdapter());
            RestaurantsListFragmentInjector.injectLocationHelper(fragment, locationHelper());
            return fragment;
        }

        private MainFragment injectMainFragment(MainFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // MainTabs comes from this fragment component's SingleCheck provider, so one
            // MainFragment gets one MainTabs. NavigationSelector comes from the activity and is
            // shared with CatalogFragment.
            MainFragmentInjector.injectMainTabs(fragment, (MainTabs) mainTabsProvider.get());
            MainFragmentInjector.injectCategoryAdapter(fragment, new CategoryAdapter());
            MainFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            MainFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            // CartRepository is read before OrderSettingsRepository. Whichever of the two is built
            // first also builds AddressRepository and AuthRepository.
            MainFragmentInjector.injectCartManager(fragment, (CartRepository) appComponentImpl.cartManagerProvider.get());
            MainFragmentInjector.injectOrderSettingsRepository(fragment,
                    (OrderSettingsRepository) appComponentImpl.orderSettingsRepositoryProvider.get());
            MainFragmentInjector.injectCartStore(fragment, (CartStore) appComponentImpl.cartStoreProvider.get());
            MainFragmentInjector.injectAnalyticsTracker(fragment, (AppsFlyerTracker) appComponentImpl.analyticsTrackerProvider.get());
            MainFragmentInjector.injectNavigationSelector(fragment, (NavigationSelector) activityCImpl.navigationSelectorProvider.get());
            return fragment;
        }

        private DeliveryTabsFragment injectAddressFragment(DeliveryTabsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // DeliveryTabsFragment also gets the shared AddressRepository.
            AddressFragmentInjector.injectAddressRepository(fragment, (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
            return fragment;
        }

        private MenuSelectionFragment injectMenuSelectionFragment(MenuSelectionFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private OnBoardingFragment injectOnBoardingFragment(OnBoardingFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private PaymentFragment injectOnlinePaymentFragment(PaymentFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // PaymentFragment gets the shared tracker itself rather than an Analytics2.
            PaymentFragmentFieldInjector.injectPaymentDependency(fragment, (AppsFlyerTracker) appComponentImpl.analyticsTrackerProvider.get());
            return fragment;
        }

        private OrderDetailsFragment injectOrderDetailsFragment(OrderDetailsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each OrderDetailsFragment gets a new ResourceManager and the shared CartStore.
            OrderDetailsFragmentInjector.injectResourceProvider(fragment, appComponentImpl.resourceProvider());
            OrderDetailsFragmentInjector.injectCartStore(fragment, (CartStore) appComponentImpl.cartStoreProvider.get());
            return fragment;
        }

        private OrdersFragment injectOrdersFragment(OrdersFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private ProductDetailsSheet injectProductBottomSheet(ProductDetailsSheet sheet) {
            // Bottom sheets get three base fields: resolver, then dialogs controller, then
            // Navigator. They get no ScreenStack.
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            return sheet;
        }

        private ProductFragment injectProductFragment(ProductFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // ProductFragment gets a new Analytics2 and the shared AppPreferences.
            ProductFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            ProductFragmentInjector.injectPreferencesStorage(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            return fragment;
        }

        private ProductSheetFragment injectProductDetailsFragment(ProductSheetFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // The same two kinds of input as ProductFragment, through a different injector.
            ProductSheetFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            ProductSheetFragmentInjector.injectExperiments(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            return fragment;
        }

        private MoreFragment injectProfileFragment(MoreFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // MoreFragment gets a new Analytics2 through ProfileBindings.
            ProfileBindings.bindRepository(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private PromoCodesFragment injectPromoCodesFragment(PromoCodesFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each PromoCodesFragment gets a new PromoCodesAdapter.
            PromoCodesFragmentInjector.injectPromoCodesAdapter(fragment, new PromoCodesAdapter());
            return fragment;
        }

        private PromoDetailFragment injectPromoFragment(PromoDetailFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new Analytics2 per PromoDetailFragment.
            PromoFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private PromoProductsFragment injectPromoProductsFragment(PromoProductsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Adds the shared AppPreferences to the base fields.
            PromoProductsFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            return fragment;
        }

        private PromocodeFragment injectPromocodeBottomSheet(PromocodeFragment sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            // A new Analytics2 is added after the three bottom-sheet base fields.
            PromocodeBottomSheetInjector.injectAnalytics(sheet, appComponentImpl.analytics());
            return sheet;
        }

        private RateOrderFragment injectRateOrderFragment(RateOrderFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new Analytics2 per RateOrderFragment.
            RateOrderFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private CheckoutOptionsBottomSheet injectCheckoutOptionsBottomSheet(CheckoutOptionsBottomSheet sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            // Each sheet gets a new CheckoutOptionsAdapter.
            CheckoutOptionsBottomSheetInjector.injectCheckoutOptionsAdapter(sheet, new CheckoutOptionsAdapter());
            return sheet;
        }

        private RestaurantDetailFragment injectRestaurantFragment(RestaurantDetailFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each RestaurantDetailFragment gets a new ImagePagerAdapter and the shared
            // AppPreferences.
            RestaurantFragmentInjector.injectRestaurantInfoAdapter(fragment, new ImagePagerAdapter());
            RestaurantFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            return fragment;
        }

        private RestaurantsFragment injectRestaurantsFragment(RestaurantsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // The adapter is assigned straight to the fragment's field, a new
            // PlainRestaurantAdapter per fragment.
            fragment.restaurantAdapter = new ui.restaurants.PlainRestaurantAdapter();
            return fragment;
        }

        private RestaurantsMapFragment injectRestaurantsMapFragment(RestaurantsMapFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            RestaurantsMapFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            // Each map fragment gets a new marker adapter and a new LocationProvider2.
            RestaurantsMapFragmentInjector.injectRestaurantMarkerAdapter(fragment, new app.restaurant.ui.RestaurantsAdapter());
            RestaurantsMapFragmentInjector.injectLocationHelper(fragment, locationHelper());
            return fragment;
        }

        private SearchFragment injectSearchFragment(SearchFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new Analytics2 per SearchFragment.
            SearchFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private SelectCartItemFragment injectCartItemBottomSheet(SelectCartItemFragment sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            // The cart-item sheet also gets the shared CartStore.
            CartItemBottomSheetInjector.injectCartStore(sheet, (CartStore) appComponentImpl.cartStoreProvider.get());
            return sheet;
        }

        private SelectCityFragment injectSelectCityFragment(SelectCityFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new CityAdapter, a new Analytics2 and a new LocationProvider2 per fragment.
            SelectCityFragmentInjector.injectCitiesAdapter(fragment, new CityAdapter());
            SelectCityFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            SelectCityFragmentInjector.injectLocationHelper(fragment, locationHelper());
            return fragment;
        }

        private GenderPickerDialog injectEditProfileBottomSheet(GenderPickerDialog sheet) {
            // GenderPickerDialog, ModifierDialog and SelectPaymentBottomSheetFragment get only the
            // three bottom-sheet base fields.
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            return sheet;
        }

        private ModifierDialog injectOptionsBottomSheet(ModifierDialog sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            return sheet;
        }

        private SelectPaymentBottomSheetFragment injectPaymentMethodBottomSheet(SelectPaymentBottomSheetFragment sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            return sheet;
        }

        /**
         * Each call makes a new adapter with a new ViewBinderHelper.
         */
        private AddressAdapter addressListAdapter() {
            // Only AddressListFragment uses this.
            return new AddressAdapter(new AddressAdapter.ViewBinderHelper());
        }

        private SelectionBottomSheet injectSelectionBottomSheet(SelectionBottomSheet sheet) {
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            // Each SelectionBottomSheet gets a new SelectionAdapter.
            SelectionBottomSheetInjector.injectSelectionAdapter(sheet, new SelectionAdapter());
            return sheet;
        }

        /**
         * Every call makes a new location provider over the application context.
         */
        private LocationProvider2 locationHelper() {
            // Four fragments call this: restaurants list, restaurants map, select city and address
            // detail. Each one gets its own provider.
            return new LocationProvider2(ApplicationContextModule_ProvideContextFactory.provideContext(appComponentImpl.applicationContextModule));
        }

        private SettingsFragment injectSettingsFragment(SettingsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each SettingsFragment gets a new settings CityAdapter, the shared AppPreferences and
            // a new Analytics2.
            SettingsFragmentFieldInjector.injectSettingsRouter(fragment, new com.telvavik.yakitoriya.ui.settings.CityAdapter());
            SettingsFragmentFieldInjector.injectSettingsNotifier(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            SettingsFragmentFieldInjector.injectSettingsHost(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private CartItemsBuilder cartItemsBuilder() {
            // Each CartFragment gets a new CartItemsBuilder over the shared CartStore and
            // ProductRepository.
            return new CartItemsBuilder((CartStore) appComponentImpl.cartStoreProvider.get(),
                    (ProductRepository) appComponentImpl.productRepositoryProvider.get());
        }

        private SplashFragment injectSplashFragment(SplashFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new SplashViewBinder and Analytics2 per fragment, plus the shared AuthRepository.
            SplashFragmentInjector.injectSplashViewBinder(fragment, new SplashViewBinder());
            SplashFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            SplashFragmentInjector.injectAuthRepository(fragment, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
            return fragment;
        }

        private void initialize(Fragment fragmentParam) {
            // SingleCheck caches the first MainTabs without locking. Later get() calls on this
            // fragment component return that same MainTabs, and MainFragment is its only reader.
            mainTabsProvider = SingleCheck.provider(new SwitchingProvider(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0));
        }

        private StoryFragment injectStoryFragment(StoryFragment fragment) {
            // StoryFragment gets only the four base fields.
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private InfoLinkFragment injectAboutAppLinkFragment(InfoLinkFragment fragment) {
            // InfoLinkFragment gets only the four base fields.
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        private SupportChatFragment injectSupportChatFragment(SupportChatFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // SupportChatModule receives the shared AppPreferences first and the Moshi instance
            // second.
            SupportChatModule.injectMessages(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            SupportChatModule.injectRepository(fragment, (Moshi) appComponentImpl.jsonProvider.get());
            return fragment;
        }

        private AboutAppFragment injectAboutAppFragment(AboutAppFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each AboutAppFragment gets a new LinksAdapter.
            AboutAppFragmentInjection.injectFragment(fragment, new LinksAdapter());
            return fragment;
        }

        private TipsFragment injectTipsFragment(TipsFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each TipsFragment gets its own NotificationHelper.
            TipsFragmentInjector.injectNotificationHelper(fragment, appComponentImpl.notificationHelper());
            return fragment;
        }

        private AddressDetailFragment injectAddressDetailFragment(AddressDetailFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // AddressDetailFragment gets the shared Moshi instance and a new LocationProvider2.
            AddressDetailFragmentInjector.injectJson(fragment, (Moshi) appComponentImpl.jsonProvider.get());
            AddressDetailFragmentInjector.injectLocationHelper(fragment, locationHelper());
            return fragment;
        }

        private TipsSuggestionFragment injectTipsSuggestionFragment(TipsSuggestionFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Gets a new NotificationHelper and a new Analytics2.
            TipsSuggestionFragmentInjector.injectNotificationHelper(fragment, appComponentImpl.notificationHelper());
            TipsSuggestionFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private AddressListFragment injectAddressListFragment(AddressListFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Gets a new AddressAdapter from addressListAdapter() and a new Analytics2.
            AddressListFragmentInjector.injectAddressListAdapter(fragment, addressListAdapter());
            AddressListFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private RestaurantRepository restaurantRepository() {
            // Built the same way as the view-model component's copy. In this component it is used
            // only for StartupViewModel.
            return new RestaurantRepository((YakitoriyaApiService) appComponentImpl.apiServiceProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get());
        }

        private AddressPickerFragment injectAddressPickerFragment(AddressPickerFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new Analytics2 per AddressPickerFragment.
            AddressPickerFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            return fragment;
        }

        private StartupViewModel startupInteractor() {
            // Mirrors ViewModelCImpl.startupInteractor(), again wrapping OrderSettingsRepository
            // as a Lazy. Reading AuthRepository, CitiesRepository and AddressRepository here
            // builds them if they are missing.
            return new StartupViewModel((AuthRepository) appComponentImpl.authRepositoryProvider.get(),
                    (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get(),
                    (AppPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (Moshi) appComponentImpl.jsonProvider.get(), appComponentImpl.resourceProvider(),
                    DoubleCheck.lazy(appComponentImpl.orderSettingsRepositoryProvider),
                    (AddressRepository) appComponentImpl.addressRepositoryProvider.get(), restaurantRepository(),
                    (StartBannerRepository) appComponentImpl.storiesRepositoryProvider.get());
        }

        private AddressSearchFragment injectAddressSearchFragment(AddressSearchFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each AddressSearchFragment gets a new SuggestAdapter.
            AddressSearchFragmentInjector.injectAddressSearchAdapter(fragment, new SuggestAdapter());
            return fragment;
        }

        private RestaurantsTabFragment injectRestaurantsTabFragment(RestaurantsTabFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each RestaurantsTabFragment gets a new RestaurantsTabAdapter.
            RestaurantsTabFragmentInjector.injectRestaurantsTabAdapter(fragment, new RestaurantsTabAdapter());
            return fragment;
        }

        private StartupFragment injectStartupFragment(StartupFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            StartupFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            // The fragment gets its own StartupViewModel, separate from the one a SplashViewModel
            // builds.
            StartupFragmentInjector.injectStartupInteractor(fragment, startupInteractor());
            // CitiesRepository, AddressRepository and AuthRepository were already fetched by
            // startupInteractor() above, so these three reads return the cached instances.
            StartupFragmentInjector.injectCitiesRepository(fragment, (CitiesRepository) appComponentImpl.citiesRepositoryProvider.get());
            StartupFragmentInjector.injectAddressRepository(fragment, (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
            StartupFragmentInjector.injectAuthRepository(fragment, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
            return fragment;
        }

        private CardEditFragment injectCardEditFragment(CardEditFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // CardEditFragment gets only the four base fields.
            return fragment;
        }

        private CardListFragment injectCardListFragment(CardListFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Each CardListFragment gets a new CardListAdapter.
            CardListInjector.injectDependency(fragment, new CardListAdapter());
            return fragment;
        }

        private CartFragment injectCartFragment(CartFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // A new Analytics2 and CartItemsBuilder, plus the shared AppPreferences and
            // AddressRepository.
            CartFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            CartFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            CartFragmentInjector.injectCartItemsBuilder(fragment, cartItemsBuilder());
            CartFragmentInjector.injectAddressRepository(fragment, (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
            return fragment;
        }

        private CatalogFragment injectCatalogFragment(CatalogFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // Shares NavigationSelector with MainFragment through the activity component, and
            // HomeAddressAnimationInfo with MainViewModel through the app component.
            CatalogFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            CatalogFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            CatalogFragmentInjector.injectAnalyticsTracker(fragment, (AppsFlyerTracker) appComponentImpl.analyticsTrackerProvider.get());
            CatalogFragmentInjector.injectAuthRepository(fragment, (AuthRepository) appComponentImpl.authRepositoryProvider.get());
            CatalogFragmentInjector.injectHomeAddressAnimationInfo(fragment,
                    (HomeAddressAnimationInfo) appComponentImpl.homeAddressAnimationInfoProvider.get());
            CatalogFragmentInjector.injectNavigationSelector(fragment, (NavigationSelector) activityCImpl.navigationSelectorProvider.get());
            CatalogFragmentInjector.injectStoriesRepository(fragment, (StartBannerRepository) appComponentImpl.storiesRepositoryProvider.get());
            return fragment;
        }

        private SupportFragment injectSupportChatBottomSheet(SupportFragment sheet) {
            // SupportFragment gets only the three bottom-sheet base fields.
            BaseBottomSheetInjector.injectErrorMessageResolver(sheet, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(sheet, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(sheet, (Navigator) activityCImpl.navigatorProvider.get());
            return sheet;
        }

        private CheckoutFragment injectCheckoutFragment(CheckoutFragment fragment) {
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            // The phone formatter is cast to Validator here as well. The rest are the shared
            // preferences, cart, order-settings and address objects, plus a new Analytics2.
            CheckoutFragmentInjector.injectPhoneNumberFormatter(fragment,
                    (Validator) appComponentImpl.phoneNumberFormatterProvider.get());
            CheckoutFragmentInjector.injectAnalytics(fragment, appComponentImpl.analytics());
            CheckoutFragmentInjector.injectAppPreferences(fragment, (AppPreferences) appComponentImpl.appPreferencesProvider.get());
            CheckoutFragmentInjector.injectCartStore(fragment, (CartStore) appComponentImpl.cartStoreProvider.get());
            CheckoutFragmentInjector.injectOrderSettingsRepository(fragment,
                    (OrderSettingsRepository) appComponentImpl.orderSettingsRepositoryProvider.get());
            CheckoutFragmentInjector.injectAddressRepository(fragment, (AddressRepository) appComponentImpl.addressRepositoryProvider.get());
            return fragment;
        }

        private DetailAddressBottomSheetFragment injectDetailAddressBottomSheetFragment(DetailAddressBottomSheetFragment fragment) {
            // Although its type name ends in Fragment, it is injected as a bottom sheet with the
            // three base fields and no ScreenStack.
            BaseBottomSheetInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseBottomSheetInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            BaseBottomSheetInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            return fragment;
        }

        private InfoFragment injectInfoFragment(InfoFragment fragment) {
            // InfoFragment gets only the four base fields.
            BaseFragmentInjector.injectScreenStack(fragment, (ScreenStack) appComponentImpl.screenStackProvider.get());
            BaseFragmentInjector.injectNavigator(fragment, (Navigator) activityCImpl.navigatorProvider.get());
            BaseFragmentInjector.injectErrorMessageResolver(fragment, appComponentImpl.errorMessageResolver());
            BaseFragmentInjector.injectDialogsController(fragment, activityCImpl.dialogsController());
            return fragment;
        }

        @Override
        public void inject(EnterPhoneFragment fragment) {
            // Each public inject method forwards to one private helper. Helper names do not always
            // match the type, for example MoreFragment goes to injectProfileFragment.
            injectEnterPhoneFragment(fragment);
        }

        @Override
        public void inject(AddressSearchFragment fragment) {
            injectAddressSearchFragment(fragment);
        }

        @Override
        public void inject(CardEditFragment fragment) {
            injectCardEditFragment(fragment);
        }

        @Override
        public void inject(ProductDetailsSheet sheet) {
            injectProductBottomSheet(sheet);
        }

        @Override
        public void inject(CheckoutFragment fragment) {
            injectCheckoutFragment(fragment);
        }

        @Override
        public void inject(OrdersFragment fragment) {
            injectOrdersFragment(fragment);
        }

        @Override
        public void inject(ProductSheetFragment fragment) {
            injectProductDetailsFragment(fragment);
        }

        @Override
        public void inject(TipsSuggestionFragment fragment) {
            injectTipsSuggestionFragment(fragment);
        }

        @Override
        public void inject(StartupFragment fragment) {
            injectStartupFragment(fragment);
        }

        @Override
        public void inject(MoreFragment fragment) {
            injectProfileFragment(fragment);
        }

        @Override
        public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
            // A new builder per call, carrying this fragment component and its whole parent chain.
            return new ViewWithFragmentCBuilder(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl);
        }

        @Override
        public void inject(SelectionBottomSheet sheet) {
            injectSelectionBottomSheet(sheet);
        }

        @Override
        public void inject(PaymentFragment fragment) {
            injectOnlinePaymentFragment(fragment);
        }

        @Override
        public void inject(RestaurantsMapFragment fragment) {
            injectRestaurantsMapFragment(fragment);
        }

        @Override
        public void inject(OrderDetailsFragment fragment) {
            injectOrderDetailsFragment(fragment);
        }

        @Override
        public void inject(SelectCartItemFragment sheet) {
            injectCartItemBottomSheet(sheet);
        }

        @Override
        public void inject(CardListFragment fragment) {
            injectCardListFragment(fragment);
        }

        @Override
        public void inject(AddressDetailFragment fragment) {
            injectAddressDetailFragment(fragment);
        }

        @Override
        public void inject(InfoFragment fragment) {
            injectInfoFragment(fragment);
        }

        @Override
        public void inject(AddressPickerFragment fragment) {
            injectAddressPickerFragment(fragment);
        }

        @Override
        public void inject(SupportChatFragment fragment) {
            injectSupportChatFragment(fragment);
        }

        @Override
        public void inject(ModifierDialog sheet) {
            injectOptionsBottomSheet(sheet);
        }

        @Override
        public void inject(CheckoutOptionsBottomSheet sheet) {
            injectCheckoutOptionsBottomSheet(sheet);
        }

        @Override
        public void inject(CartFragment fragment) {
            injectCartFragment(fragment);
        }

        @Override
        public void inject(AboutAppFragment fragment) {
            injectAboutAppFragment(fragment);
        }

        @Override
        public void inject(CatalogFragment fragment) {
            injectCatalogFragment(fragment);
        }

        @Override
        public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
            // Fragments use the activity component's factory, so fragment and activity view models
            // come from one key set and one map.
            return activityCImpl.getHiltInternalFactoryFactory();
        }

        @Override
        public void inject(SearchFragment fragment) {
            injectSearchFragment(fragment);
        }

        @Override
        public void inject(DeliveryTabsFragment fragment) {
            injectAddressFragment(fragment);
        }

        @Override
        public void inject(OnBoardingFragment fragment) {
            injectOnBoardingFragment(fragment);
        }

        @Override
        public void inject(PromoProductsFragment fragment) {
            injectPromoProductsFragment(fragment);
        }

        @Override
        public void inject(SelectPaymentBottomSheetFragment sheet) {
            injectPaymentMethodBottomSheet(sheet);
        }

        @Override
        public void inject(SelectCityFragment fragment) {
            injectSelectCityFragment(fragment);
        }

        @Override
        public void inject(PromoDetailFragment fragment) {
            injectPromoFragment(fragment);
        }

        @Override
        public void inject(GenderPickerDialog sheet) {
            injectEditProfileBottomSheet(sheet);
        }

        @Override
        public void inject(MenuSelectionFragment fragment) {
            injectMenuSelectionFragment(fragment);
        }

        @Override
        public void inject(PromocodeFragment sheet) {
            injectPromocodeBottomSheet(sheet);
        }

        @Override
        public void inject(EnterCodeFragment fragment) {
            injectEnterCodeFragment(fragment);
        }

        @Override
        public void inject(StoryFragment fragment) {
            injectStoryFragment(fragment);
        }

        @Override
        public void inject(InfoLinkFragment fragment) {
            injectAboutAppLinkFragment(fragment);
        }

        @Override
        public void inject(RestaurantsFragment fragment) {
            injectRestaurantsFragment(fragment);
        }

        @Override
        public void inject(ProductFragment fragment) {
            injectProductFragment(fragment);
        }

        @Override
        public void inject(RateOrderFragment fragment) {
            injectRateOrderFragment(fragment);
        }

        @Override
        public void inject(SupportFragment sheet) {
            injectSupportChatBottomSheet(sheet);
        }

        @Override
        public void inject(FavoritesFragment fragment) {
            injectFavoritesFragment(fragment);
        }

        @Override
        public void inject(com.telvavik.yakitoriya.ui.settings.ContactUsFragment fragment) {
            // ContactUsFragment and HistoryFragment both go through injectScreen and get only the
            // four base fields.
            injectScreen(fragment);
        }

        @Override
        public void inject(com.telvavik.yakitoriya.ui.bonuses.HistoryFragment fragment) {
            injectScreen(fragment);
        }

        @Override
        public void inject(AddressListFragment fragment) {
            injectAddressListFragment(fragment);
        }

        @Override
        public void inject(RestaurantsTabFragment fragment) {
            injectRestaurantsTabFragment(fragment);
        }

        @Override
        public void inject(TipsFragment fragment) {
            injectTipsFragment(fragment);
        }

        @Override
        public void inject(RestaurantsListFragment fragment) {
            injectRestaurantsListFragment(fragment);
        }

        @Override
        public void inject(EditProfileFragment fragment) {
            injectEditProfileFragment(fragment);
        }

        @Override
        public void inject(SelectionDialogFragment fragment) {}

        @Override
        public void inject(InfoOfDeliveryFragment fragment) {
            injectInfoOfDeliveryFragment(fragment);
        }

        @Override
        public void inject(SplashFragment fragment) {
            injectSplashFragment(fragment);
        }

        @Override
        public void inject(PromoCodesFragment fragment) {
            injectPromoCodesFragment(fragment);
        }

        @Override
        public void inject(SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(RestaurantDetailFragment fragment) {
            injectRestaurantFragment(fragment);
        }

        @Override
        public void inject(DetailAddressBottomSheetFragment fragment) {
            injectDetailAddressBottomSheetFragment(fragment);
        }

        @Override
        public void inject(MainFragment fragment) {
            injectMainFragment(fragment);
        }

        private FragmentCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, Fragment fragment) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragment = fragment;
            initialize(fragment);
        }

        /**
         * Fragment-level switching provider. Only id 0, MainTabs, is defined.
         */
        private static final class SwitchingProvider implements Provider {
            private final AppComponentImpl appComponentImpl;
            private final ActivityRetainedCImpl activityRetainedCImpl;
            private final ActivityCImpl activityCImpl;
            private final FragmentCImpl fragmentCImpl;
            private final int id;

            SwitchingProvider(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, int id) {
                this.appComponentImpl = appComponentImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.fragmentCImpl = fragmentCImpl;
                this.id = id;
            }

            @Override
            public Object get() {
                // Any id other than 0 throws an AssertionError that carries the id.
                if (id != 0) {
                    throw new AssertionError(id);
                }
                return new MainTabs();
            }
        }
    }

    /**
     * Carries the parent chain for views created inside a fragment. It declares no injection
     * methods.
     */
    private static final class ViewWithFragmentCImpl extends ProviderComponent {
        private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentCImpl fragmentCImpl;

        private ViewWithFragmentCImpl(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl, View view) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * service() must be called before build(). A null service is rejected at once, and a missing
     * one makes build() throw IllegalStateException.
     */
    private static final class ServiceCBuilder implements ServiceComponentBuilder {
        private Service service;
        private final AppComponentImpl appComponentImpl;

        @Override
        public JobIntentServiceComponent build() {
            // The check runs each time build() is called. The builder can be reused once a service
            // is set.
            Preconditions.checkBuilderRequirement(service, Service.class);
            return new ServiceCImpl(appComponentImpl, service);
        }

        @Override
        public ServiceCBuilder service(Service service) {
            this.service = Preconditions.checkNotNull(service);
            return this;
        }

        private ServiceCBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }

    /**
     * Both savedStateHandle() and viewModelLifecycle() must be called before build(). Each setter
     * rejects null at once, and build() rejects either one if it is missing.
     */
    private static final class ViewModelCBuilder implements ViewModelComponentBuilder {
        private SavedStateHandle savedStateHandle;
        private ViewModelLifecycle viewModelLifecycle;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ReceiverComponent build() {
            Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
            Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
            // Each build() makes a new ViewModelCImpl. Its 42 providers are created fresh, but
            // they reach the same app-level singletons.
            return new ViewModelCImpl(appComponentImpl, activityRetainedCImpl, savedStateHandle, viewModelLifecycle);
        }

        @Override
        public ViewModelCBuilder savedStateHandle(SavedStateHandle handle) {
            savedStateHandle = Preconditions.checkNotNull(handle);
            return this;
        }

        @Override
        public ViewModelCBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
            viewModelLifecycle = Preconditions.checkNotNull(lifecycle);
            return this;
        }

        private ViewModelCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * view() must be called before build(), and a null view is rejected at once.
     */
    private static final class ViewCBuilder implements ViewComponentBuilder {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public ViewModelComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, view);
        }

        @Override
        public ViewCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        private ViewCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Requires a non-null view just as ViewCBuilder does, but also carries the fragment component.
     */
    private static final class ViewWithFragmentCBuilder implements ViewWithFragmentComponentBuilder {
        private View view;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;
        private final FragmentCImpl fragmentCImpl;

        @Override
        public ProviderComponent build() {
            Preconditions.checkBuilderRequirement(view, View.class);
            return new ViewWithFragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, view);
        }

        @Override
        public ViewWithFragmentCBuilder view(View view) {
            this.view = Preconditions.checkNotNull(view);
            return this;
        }

        private ViewWithFragmentCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl, FragmentCImpl fragmentCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentCImpl = fragmentCImpl;
        }
    }

    /**
     * fragment() must be called before build(). Each build() makes a new FragmentCImpl with its
     * own MainTabs cache.
     */
    private static final class FragmentCBuilder implements FragmentComponentBuilder {
        private Fragment fragment;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;
        private final ActivityCImpl activityCImpl;

        @Override
        public MainComponent build() {
            Preconditions.checkBuilderRequirement(fragment, Fragment.class);
            return new FragmentCImpl(appComponentImpl, activityRetainedCImpl, activityCImpl, fragment);
        }

        @Override
        public FragmentCBuilder fragment(Fragment fragment) {
            this.fragment = Preconditions.checkNotNull(fragment);
            return this;
        }

        private FragmentCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl,
                ActivityCImpl activityCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * activity() must be called before build(). Each build() makes a new ActivityCImpl with its
     * own Navigator, OrderTipsPresenter and NavigationSelector.
     */
    private static final class ActivityCBuilder implements ActivityComponentBuilder {
        private Activity activity;
        private final AppComponentImpl appComponentImpl;
        private final ActivityRetainedCImpl activityRetainedCImpl;

        @Override
        public ActivityCBuilder activity(Activity activity) {
            this.activity = Preconditions.checkNotNull(activity);
            return this;
        }

        @Override
        public BaseActivityComponent build() {
            Preconditions.checkBuilderRequirement(activity, Activity.class);
            return new ActivityCImpl(appComponentImpl, activityRetainedCImpl, activity);
        }

        private ActivityCBuilder(AppComponentImpl appComponentImpl, ActivityRetainedCImpl activityRetainedCImpl) {
            this.appComponentImpl = appComponentImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
        }
    }

    /**
     * Takes no inputs. Each build() makes a separate retained component with its own lifecycle
     * provider.
     */
    private static final class ActivityRetainedCBuilder implements ActivityRetainedComponentBuilder {
        private final AppComponentImpl appComponentImpl;

        @Override
        public BaseServiceComponent build() {
            return new ActivityRetainedCImpl(appComponentImpl);
        }

        private ActivityRetainedCBuilder(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
