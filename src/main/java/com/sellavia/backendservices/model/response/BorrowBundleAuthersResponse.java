/*
 * Response listing the authors tied to a borrow bundle, with a status. Each entry holds its own
 * id, the bundle and author ids, a count of opened books, and the author's name in Arabic and
 * English.
 */
package com.sellavia.backendservices.model.response;

import java.util.ArrayList;

public class BorrowBundleAuthersResponse {
    private Status status;
    /**
     * Null until a setter or deserialization fills it.
     */
    private ArrayList<AuthersList> lstAuthers;

    public ArrayList<AuthersList> getLstAuthers() {
        return lstAuthers;
    }

    public void setLstAuthers(ArrayList<AuthersList> lstAuthers) {
        this.lstAuthers = lstAuthers;
    }

    public Status getStatus() {
        return status;
    }

    public void setStatus(Status status) {
        this.status = status;
    }

    /**
     * Non-static inner class, so every instance is bound to an enclosing response. Code outside
     * the class must create it through an outer instance, as in outer.new AuthersList().
     */
    public class AuthersList {

        private int Id;
        private int BorrowBundleId;
        private int AutherId;
        /**
         * An int that defaults to 0 when never set, so 0 cannot be told apart from a missing
         * value.
         */
        private int BooksOpenedCount;
        /**
         * The two name fields are independent; neither falls back to the other when it is null.
         */
        private String AutherName_Ar;
        private String AutherName_En;

        public int getBorrowBundleId() {
            return BorrowBundleId;
        }

        public void setBorrowBundleId(int borrowBundleId) {
            BorrowBundleId = borrowBundleId;
        }

        public int getId() {
            return Id;
        }

        public void setId(int id) {
            Id = id;
        }

        public int getAutherId() {
            return AutherId;
        }

        public void setAutherId(int autherId) {
            AutherId = autherId;
        }

        public String getAutherName_Ar() {
            return AutherName_Ar;
        }

        public void setAutherName_Ar(String autherName_Ar) {
            AutherName_Ar = autherName_Ar;
        }

        public String getAutherName_En() {
            return AutherName_En;
        }

        public void setAutherName_En(String autherName_En) {
            AutherName_En = autherName_En;
        }

        public int getBooksOpenedCount() {
            return BooksOpenedCount;
        }

        public void setBooksOpenedCount(int booksOpenedCount) {
            BooksOpenedCount = booksOpenedCount;
        }

    }
}
