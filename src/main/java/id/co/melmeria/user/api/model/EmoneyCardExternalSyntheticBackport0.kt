package id.co.melmeria.user.api.model
