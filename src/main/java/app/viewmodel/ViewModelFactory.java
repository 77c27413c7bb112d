/*
 * Builds ViewModels for ViewModelProvider from a fixed array of initializers. create scans the
 * whole array and invokes every initializer whose model class equals the requested one, passing
 * the given extras. It returns the kept instance, or throws IllegalArgumentException naming the
 * class when none remains.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function1;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    private final ViewModelInitializer<?>[] initializers;

    public ViewModelFactory(ViewModelInitializer<?>... initializers) {
        this.initializers = initializers;
    }

    // The last initializer registered for the class wins
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass, CreationExtras extras) {
        ViewModel vm;
        ViewModelInitializer<?>[] initializerArr = this.initializers;
        int length = initializerArr.length;
        T t = null;
        int i = 0;
        while (true) {
            if (i >= length) {
                break;
            }
            ViewModelInitializer<?> viewModelInitializer = initializerArr[i];
            // Identity comparison matches only the exact class, so an initializer registered for a
            // subclass or superclass is never used.
            if (viewModelInitializer.getModelClass() == modelClass) {
                Function1<CreationExtras, ?> initializer = viewModelInitializer
                    .getInitializer();
                Object result = initializer.invoke(extras);
                // Every match is invoked; a later match whose result is not a ViewModel sets t
                // back to null, which then leads to the exception.
                if (result instanceof ViewModel) {
                    vm = (ViewModel) result;
                    } else {
                    vm = null;
                    }
                t = (T) vm;
            }
            i++;
        }
        if (t != null) {
            return t;
            }
        throw new IllegalArgumentException(
                "No initializer set for given class " + modelClass.getName()
            );
        }
}
