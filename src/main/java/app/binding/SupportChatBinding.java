/*
 * Gives typed access to the support chat layout's five child views, which bind looks up by id
 * once. inflate creates the layout and hands its root to bind. bind checks the views in a fixed
 * order and throws at the first one that is missing, naming its resource id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telvavik.yakitoriya.R;
import com.telvavik.yakitoriya.ui.views.StateViewFlipper;

/**
 * The support chat screen: a toolbar, the message list inside a state flipper, and the message
 * input with its send button.
 */
public final class SupportChatBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat root;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final StateViewFlipper stateFlipper;

    @NonNull
    public final RecyclerView messageList;

    @NonNull
    public final AppCompatEditText messageInput;

    @NonNull
    public final AppCompatButton sendButton;

    private SupportChatBinding(@NonNull LinearLayoutCompat rootView, @NonNull Toolbar toolbar,
                               @NonNull StateViewFlipper stateFlipper, @NonNull RecyclerView messageList,
                               @NonNull AppCompatEditText messageInput, @NonNull AppCompatButton sendButton) {
        this.root = rootView;
        this.toolbar = toolbar;
        this.stateFlipper = stateFlipper;
        this.messageList = messageList;
        this.messageInput = messageInput;
        this.sendButton = sendButton;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return root;
    }

    @NonNull
    public static SupportChatBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress, so the exception after the labeled block names
        // the view that failed.
        int id;
        // Each break jumps past the return to the throw; only when all five lookups succeed does
        // the block return a binding.
        missingId: {
            id = R.id.supportChatToolbar;
            // findChildViewById returns null when no view below rootView has the id; a view with
            // the id but of another class fails this cast with ClassCastException instead of the
            // missing-view error.
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.supportChatFlipper;
            StateViewFlipper stateFlipper = (StateViewFlipper) ViewBindings.findChildViewById(rootView, id);
            if (stateFlipper == null) {
                break missingId;
            }

            id = R.id.supportChatList;
            RecyclerView messageList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (messageList == null) {
                break missingId;
            }

            id = R.id.supportChatInput;
            AppCompatEditText messageInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
            if (messageInput == null) {
                break missingId;
            }

            id = R.id.supportChatSend;
            AppCompatButton sendButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            // The cast is the only check that the root is a LinearLayoutCompat.
            return new SupportChatBinding((LinearLayoutCompat) rootView, toolbar, stateFlipper, messageList,
                    messageInput, sendButton);
        }
        // getResourceName turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static SupportChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        // Inflating with attachToRoot true would return the parent, which bind would then cast and
        // search, so the view is attached separately. A null parent with attachToParent true fails
        // at addView.
        View root = inflater.inflate(R.layout.support_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
