/*
 * Drives a search screen by wiring an injected presenter to UI events with RxJava; the search
 * field sits in the host activity, while the result list is in this fragment's own layout. Trimmed
 * text changes go to the presenter, which sends back adapter items, article-open requests,
 * search-result requests and the enabled state of the menu search button. A search click, from the
 * keyboard or the menu, is sent only when the trimmed query has at least three characters. The
 * Configuration kept in the arguments picks the injected component, the hint text and whether
 * articles open.
 */
package com.midelin.app.wiki.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelin.app.FandomApplication;
import com.midelin.app.R;
import com.midelin.app.wiki.Configuration;
import com.midelin.app.wiki.WikiConfiguration;
import com.midelin.app.wiki.article.ArticleActivity;
import com.midelin.app.wiki.article.WikiArticleData;
import com.midelin.app.wiki.search.adapter.HistoryItemManager;
import com.midelin.app.wiki.search.adapter.SearchItemDecoration;
import com.midelin.app.wiki.search.adapter.SuggestionItemManager;
import com.midelin.app.wiki.search.adapter.TopPageItemManager;
import com.midelin.app.wiki.search.adapter.TopPagesHeaderItemManager;
import com.midelin.app.wiki.search.di.SearchFragmentComponent.SearchFragmentModule;
import com.midelin.app.wiki.search.tracking.ArticleIntentData;
import com.midelin.app.wiki.search.tracking.HistoryClickInfo;
import com.midelin.app.wiki.search.tracking.SearchClickInfo;
import com.midelin.app.wiki.search.tracking.SearchResultIntentData;
import com.jakewharton.rxbinding3.widget.RxTextView;
import com.jakewharton.rxbinding3.widget.TextViewEditorActionEvent;
import com.cydanix.commons.recycler.adapter.Adapter;
import com.cydanix.commons.recycler.adapter.AdapterItem;
import com.cydanix.commons.recycler.adapter.ViewHolderManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public class SearchFragment extends Fragment {

    /**
     * Shortest trimmed query isQueryValid accepts: " ab " trims to 2 characters and is rejected,
     * while "abc" passes.
     */
    private static final int MIN_QUERY_LENGTH = 3;

    /**
     * Marks the launch of the search-results screen so onActivityResult can tell that return apart
     * from any other.
     */
    private static final int REQUEST_CODE = 111;

    private static final String KEY_CONFIGURATION = "configuration";

    /**
     * Assigned by the members injector inside onCreate through onCreateComponent; it is null
     * before that, so no callback that uses it may run earlier.
     */
    @Inject
    SearchPresenter searchPresenter;
    /**
     * Found in the activity's view hierarchy, not in this fragment's layout, and assigned in
     * onViewCreated.
     */
    private EditText searchField;
    /**
     * Holds the subscriptions tied to the view: presenter streams, text and editor-action
     * watchers, and the keyboard timer.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Kept apart from disposables because the options menu is built in its own callback; it is
     * cleared before each resubscribe so one menu subscription at most stays active.
     */
    private final CompositeDisposable menuDisposables = new CompositeDisposable();

    /**
     * The configuration is stored in the arguments bundle, and onCreate, onViewCreated and
     * openArticle each read it back from there instead of from a field.
     */
    public static Fragment newInstance(Configuration configuration) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_CONFIGURATION, configuration);
        SearchFragment fragment = new SearchFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Configuration configuration = (Configuration) getArguments()
            .getSerializable(KEY_CONFIGURATION);
        // Injection happens here, before any view or menu callback, because all of them use
        // searchPresenter.
        onCreateComponent(configuration);
        // Without this call onCreateOptionsMenu and onOptionsItemSelected are not invoked for this
        // fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search, parent, false);
    }

    /**
     * Builds the search subcomponent from the application component with a module holding this
     * configuration, then fills searchPresenter on this fragment.
     */
    private void onCreateComponent(Configuration configuration) {
        FandomApplication.Companion.app(getContext())
            .appComponent()
            .searchFragmentComponent(new SearchFragmentModule(configuration))
            .inject(this);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Configuration configuration = (Configuration) getArguments()
            .getSerializable(KEY_CONFIGURATION);
        String name = configuration.getName();
        searchField = getActivity().findViewById(R.id.search_field);
        // The hint is the search string resource formatted with the configuration's name.
        searchField.setHint(getString(R.string.search, name));
        searchField.requestFocus();
        final RecyclerView searchList = view.findViewById(R.id.search_list);
        searchList.setLayoutManager(new LinearLayoutManager(getContext()));
        final Adapter adapter = createAdapter(name);
        searchList.setAdapter(adapter);
        searchList.addItemDecoration(new SearchItemDecoration(getContext()));

        // Every list of items from the presenter first scrolls the list to position 0, then
        // replaces the adapter's contents, so a new result set starts at its first row.
        disposables.addAll(searchPresenter.adapterItemsObservable()
                .doOnNext(new Consumer<List<AdapterItem>>() {
                    @Override
                    public void accept(List<AdapterItem> adapterItems) {
                        searchList.scrollToPosition(0);
                    }
                })
                .subscribe(new Consumer<List<AdapterItem>>() {
                    @Override
                    public void accept(List<AdapterItem> items) {
                        adapter.call(items);
                    }
                }),
            searchPresenter.openArticleObservable().subscribe(openArticle()),
            RxTextView.textChanges(searchField)
                .skip(savedInstanceState == null ? 0 : 1)
                .map(new Function<CharSequence, String>() {
                    @Override
                    public String apply(CharSequence charSequence) {
                        return charSequence.toString().trim();
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String query) {
                        searchPresenter.searchTextObserver().onNext(query);
                    }
                }),
            RxTextView.editorActionEvents(searchField).subscribe(new Consumer<TextViewEditorActionEvent>() {
                @Override
                public void accept(TextViewEditorActionEvent event) {
                    if (event.getActionId() == EditorInfo.IME_ACTION_SEARCH &&
                        isQueryValid()) {
                        searchPresenter.searchClickObserver().onNext(Unit.INSTANCE);
                    }
                }
            }),
            searchPresenter.searchResultObservable().subscribe(openSearchResult()));
    }

    /**
     * Reads the field directly, so it checks the text as it stands at the moment of the click.
     */
    private boolean isQueryValid() {
        return searchField.getText().toString().trim().length() >= MIN_QUERY_LENGTH;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Landing items are requested on every resume, including after coming back from the
        // results or article screens.
        searchPresenter.loadLandingItems();
    }

    @NotNull
    private Consumer<SearchResultIntentData> openSearchResult() {
        return new Consumer<SearchResultIntentData>() {
            @Override
            public void accept(SearchResultIntentData data) {
                Intent intent = SearchResultActivity.Companion.getIntent(getActivity(), data.getConfiguration(), data.getQuery());
                // Started for a result so that coming back calls onActivityResult with
                // REQUEST_CODE.
                startActivityForResult(intent, REQUEST_CODE);
            }
        };
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_search_button, menu);

        final MenuItem searchItem = menu.findItem(R.id.action_search);

        // Dropping the earlier subscription first stops an old MenuItem from still being updated
        // after the menu is rebuilt.
        menuDisposables.clear();
        menuDisposables.add(searchPresenter.searchButtonEnableObservable()
            .filter(searchItemIsNotNull(searchItem))
            .distinctUntilChanged()
            .subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean enable) {
                    searchItem.setEnabled(enable);
                }
            }));
    }

    @NotNull
    private Predicate<Boolean> searchItemIsNotNull(final MenuItem searchItem) {
        return new Predicate<Boolean>() {
            @Override
            public boolean test(Boolean aBoolean) {
                // The emitted value is ignored; only the captured MenuItem is checked, so the
                // filter passes all values or none.
                return searchItem != null;
            }
        };
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Consumes the click only for a valid query; otherwise the item is passed on to the
        // superclass.
        if (item.getItemId() == R.id.action_search && isQueryValid()) {
            searchPresenter.searchClickObserver().onNext(Unit.INSTANCE);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroyView() {
        // clear, unlike dispose, leaves the containers usable, so subscriptions can be added again
        // if the view is created anew.
        disposables.clear();
        menuDisposables.clear();
        // The presenter is released with the view, so its lifetime follows the view and not the
        // whole fragment.
        searchPresenter.onDestroy();
        super.onDestroyView();
    }

    @NotNull
    private Adapter createAdapter(String name) {
        // The three clickable managers share the presenter's article click observer, so history,
        // suggestion and top-page taps all feed one stream; the header manager only shows the
        // configuration name.
        List<ViewHolderManager> viewHolderManagers = new ArrayList<>();
        viewHolderManagers.add(new HistoryItemManager(searchPresenter.articleItemClickObserver()));
        viewHolderManagers.add(new TopPagesHeaderItemManager(name));
        viewHolderManagers.add(new SuggestionItemManager(searchPresenter.articleItemClickObserver()));
        viewHolderManagers.add(new TopPageItemManager(searchPresenter.articleItemClickObserver()));

        return new Adapter(viewHolderManagers);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // Setting the field to its own text makes textChanges emit it again, so the presenter
            // gets the query anew; the cursor then goes to the end, e.g. after the fourth
            // character for "dogs".
            String searchText = searchField.getText().toString();
            searchField.setText(searchText);
            searchField.setSelection(searchText.length());
            showKeyboard();
        }
    }

    private void showKeyboard() {
        // The keyboard request runs 100 ms later on the main thread; being held in disposables,
        // the timer is cancelled if the view is destroyed before it fires.
        disposables.add(Observable.timer(100, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<Long>() {
                @Override
                public void accept(Long aLong) throws Exception {
                    InputMethodManager inputMethodManager = (InputMethodManager) getContext().getSystemService(Activity.INPUT_METHOD_SERVICE);
                    inputMethodManager.showSoftInput(searchField, InputMethodManager.SHOW_IMPLICIT);
                }
            }));
    }

    @NotNull
    private Consumer<ArticleIntentData> openArticle() {
        return new Consumer<ArticleIntentData>() {
            @Override
            public void accept(ArticleIntentData articleIntentData) {
                SearchClickInfo clickInfo = articleIntentData.getClickInfo();
                Configuration configuration = (Configuration) getArguments().getSerializable(KEY_CONFIGURATION);
                // Only history clicks carry a path; for any other click type it stays null.
                String path = null;
                if (clickInfo instanceof HistoryClickInfo) {
                    path = ((HistoryClickInfo) clickInfo).getPath();
                }

                // Articles open only for a WikiConfiguration; with any other configuration type
                // the click does nothing.
                if (configuration instanceof WikiConfiguration) {
                    WikiArticleData data = new WikiArticleData(articleIntentData.getDomain(),
                        articleIntentData.getWikiId(),
                        articleIntentData.getClickInfo().getTitle(),
                        path,
                        null);
                    Intent intent = ArticleActivity.Companion.getIntent(requireContext(),
                        data);
                    startActivity(intent);
                }
            }
        };
    }
}
