// Stand-in for the runtime library's class-module contract.
package anywheresoftware.b4a;

public interface B4AClass {
    boolean IsInitialized();

    public abstract static class ImplB4AClass implements B4AClass {
        protected BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
