// Stand-in for the androidx.databinding.DataBindingComponent that the data-binding compiler
// generates in a Gradle build: the app has no binding adapters, so it is an empty interface.
package androidx.databinding;

public interface DataBindingComponent {
}
