/*
 * Wraps one user record in a "baseUser" JSON object, so its fields serialize nested rather than
 * flat. Callers either build the record from raw fields or pass a ready BaseUser, and the getter
 * and setter expose the wrapped record afterwards.
 */
package com.talmero.emerald.server.requests;

import com.google.gson.annotations.SerializedName;

public class CreateNewUserRequest {

    @SerializedName("baseUser")
    private BaseUser mBaseUser;

    /**
     * Delegates to the setter; because BaseUser is a non-static inner class, the new record is
     * created bound to this outer instance.
     */
    public CreateNewUserRequest(int id, String firstName, String lastName, String mail, String password, int position) {
        setmBaseUser(new BaseUser(id, firstName, lastName, mail, password, position));
    }

    /**
     * A null argument leaves baseUser null, which Gson leaves out of the JSON by default.
     */
    public CreateNewUserRequest(BaseUser mBaseUser) {
        this.mBaseUser = mBaseUser;
    }

    public BaseUser getmBaseUser() {
        return mBaseUser;
    }

    public void setmBaseUser(BaseUser mBaseUser) {
        this.mBaseUser = mBaseUser;
    }

    /**
     * Not static, so a BaseUser can only be built through an enclosing CreateNewUserRequest; its
     * fields are set once in the constructor and only read after that.
     */
    public class BaseUser {

        @SerializedName("ID")
        private int mId;
        @SerializedName("Name")
        private String mFirstName;
        @SerializedName("LastName")
        private String mLastName;
        @SerializedName("Email")
        private String mEmail;
        /**
         * The password is held and serialized exactly as given, with no transformation in this
         * class.
         */
        @SerializedName("Password")
        private String mPassword;
        @SerializedName("Position")
        private int mPosition;

        public BaseUser(int id, String firstName, String lastName, String mail, String password, int position) {
            this.mId = id;
            this.mFirstName = firstName;
            this.mLastName = lastName;
            this.mEmail = mail;
            this.mPassword = password;
            this.mPosition = position;
        }

        public int getmId() {
            return mId;
        }

        public String getmFirstName() {
            return mFirstName;
        }

        public String getmLastName() {
            return mLastName;
        }

        public String getmEmail() {
            return mEmail;
        }

        public String getmPassword() {
            return mPassword;
        }

        public int getmPosition() {
            return mPosition;
        }
    }
}
