/*
 * Gathers the fields of one new account in a single object: plain strings that stay null until
 * their setters run, plus a list of departments. No value is checked here, so format, length and
 * required fields are left to whoever fills the object.
 */
package net.lorrilio.ewaycloudims.sys.bean;

import java.util.List;

/**
 * Body of the registration (app/employe/insert).
 */
public class ImsRegisterUpBean {
    private String name;
    private String phone;
    private String password;
    private String email;
    private String sexType;
    /**
     * Kept as text, and no date format is imposed here.
     */
    private String birthDate;
    private String companyId;
    /**
     * Each department is wrapped in its own object holding just an id, and the list stays null if
     * it is never set.
     */
    private List<DeptsBean> depts;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSexType() {
        return sexType;
    }

    public void setSexType(String sexType) {
        this.sexType = sexType;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public List<DeptsBean> getDepts() {
        return depts;
    }

    public void setDepts(List<DeptsBean> depts) {
        this.depts = depts;
    }

    public static class DeptsBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
