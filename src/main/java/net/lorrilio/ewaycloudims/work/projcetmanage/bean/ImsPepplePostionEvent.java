/*
 * Holds an employee id and a flag that is true when the employee is chosen and false when
 * cancelled, both set by the constructor and changeable through setters.
 */
package net.lorrilio.ewaycloudims.work.projcetmanage.bean;

public class ImsPepplePostionEvent {
    private String employeId;
    private boolean chosed; //选中还是取消 true：选中 false:取消

    public boolean isChosed() {
        return chosed;
    }

    public void setChosed(boolean chosed) {
        this.chosed = chosed;
    }

    public String getEmployeId() {
        return employeId;
    }

    public void setEmployeId(String employeId) {
        this.employeId = employeId;
    }

    public ImsPepplePostionEvent(String employeId, boolean chosed) {
        this.employeId = employeId;
        this.chosed = chosed;
    }
}
