/*
 * Pairs a ViewModel class with a function that builds an instance from CreationExtras, and
 * ViewModelFactory matches on that class before invoking the function. The constructor's cast
 * stores a function with a wider parameter type and a narrower result type under the exact
 * Function1<CreationExtras, T> type.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.functions.Function1;

public final class ViewModelInitializer<T extends ViewModel> {

    private final Class<T> modelClass;
    private final Function1<CreationExtras, T> initializer;

    public ViewModelInitializer(Class<T> clazz, Function1<? super CreationExtras, ? extends T> initializer) {
        this.modelClass = clazz;
        this.initializer = (Function1<CreationExtras, T>) (Function1) initializer;
    }

    public final Class<T> getModelClass() {
        return this.modelClass;
    }

    public final Function1<CreationExtras, T> getInitializer() {
        return this.initializer;
    }
}
