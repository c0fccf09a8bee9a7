/*
 * The task that closeDrawerDelayed posts. When the Handler runs it, every drawer of the
 * controller's layout closes.
 */
package ir.ixtavio.drdaroo.model.store;

class CloseDrawerRunnable implements Runnable {
    final InformationController informationController;
    CloseDrawerRunnable(InformationController informationController) {
        this.informationController = informationController;
    }
    @Override
    public void run() {
        informationController.closeDrawer();
    }
}
